package com.example.base.base.response;

/**
 * Every answer of the server carries a code and a message; subclasses add token, data and count.
 */
public class JsonResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
