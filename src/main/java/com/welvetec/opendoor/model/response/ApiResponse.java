/*
 * Parses the cloud's JSON envelope by hand: code and msg are read as strings, and only the data
 * member is bound by Gson to the requested class. Malformed JSON or a top-level value that is not
 * an object makes the parse throw.
 */
package com.welvetec.opendoor.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The door cloud's reply envelope {code, msg, data}; code "200" is success, and a data of
 * BaseResponse must report success too.
 */
public class ApiResponse<T> {
    private String code;
    private String msg;
    private T data;

    public static <T> ApiResponse<T> fromJson(String json, Class<T> clazz) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        ApiResponse<T> response = new ApiResponse<>();
        // A missing or JSON-null code stays null and fails isSuccess. A numeric 200 reads as the
        // string "200" and passes.
        response.code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsString() : null;
        response.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
        JsonElement data = object.get("data");
        response.data = data != null && !data.isJsonNull() ? new Gson().fromJson(data, clazz) : null;
        return response;
    }

    public boolean isSuccess() {
        // A null data also passes, because null is not an instance of BaseResponse.
        return "200".equals(code) && (!(data instanceof BaseResponse) || ((BaseResponse) data).isSuccess());
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
