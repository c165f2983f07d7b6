package com.talletia.net;

/**
 * The data server's answer: a code (0 is success), a message and the data.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
