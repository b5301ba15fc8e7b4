package com.obbedex.ft_sdk_tw.event;

/**
 * A presenter's result on the event bus: flag 1 success, 2 failure, with its data.
 */
public class BaseReceiveEvent<T> {
    private final int flag;
    private final T data;

    public BaseReceiveEvent(int flag, T data) {
        this.flag = flag;
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }
}
