/*
 * Parses a server reply into code, msg and a data object of a caller-given class through Gson.
 * Success is judged from the envelope code and, for BaseData payloads, from the payload's own
 * flag.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The v1 door server's reply envelope {code, msg, data}; code 200 is success, and a data of
 * BaseData must report success too.
 */
public class CommonResponse<T> {
    private int code;
    private String msg;
    private T data;

    public static <T> CommonResponse<T> fromJson(String json, Class<T> clazz) {
        // A reply that is not a JSON object throws here, before any field is read.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        CommonResponse<T> response = new CommonResponse<>();
        // An absent or JSON null code becomes -1, which isSuccess never accepts.
        response.code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : -1;
        response.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
        JsonElement data = object.get("data");
        // Absent or null data stays null; otherwise Gson maps it onto clazz.
        response.data = data != null && !data.isJsonNull() ? new Gson().fromJson(data, clazz) : null;
        return response;
    }

    public boolean isSuccess() {
        // Null or non-BaseData data needs only code 200, so {"code":200} succeeds, while code 200
        // with a BaseData reporting failure does not.
        return code == 200 && (!(data instanceof BaseData) || ((BaseData) data).isSuccess());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
