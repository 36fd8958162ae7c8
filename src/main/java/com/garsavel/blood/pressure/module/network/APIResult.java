/*
 * Fields have getters only, so an instance gets its values from outside the class; any code other
 * than 0, positive or negative, makes isNormal false.
 */
package com.garsavel.blood.pressure.module.network;

/**
 * Server envelope {"code":0,"msg":"","data":...}; code 0 is a normal answer.
 */
public class APIResult<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isNormal() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
