/*
 * Generic reply holder that Gson fills through reflection in HttpUtil.dataSwitch; any field
 * missing from the reply keeps its default.
 */
package com.zalrezo.gundam.model;

/***
 * 接口返回：code 为 1 时 data 有效
 */
public class ResultWrapper<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
