// Stand-in for the vendor's in-house library com.welvetec.library (http): the {code, msg, data} envelope of a response.
// code "0" or 200 counts as success.
package com.welvetec.library.http.common;

public class Result<T> {
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return "0".equals(code) || "200".equals(code);
    }

    public int getCode() {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
