package com.ixlevan.utils.library.eventbus;

/**
 * An EventBus message: a status code that says what happened and an optional payload.
 */
public class EventBusType {

    private int status;
    private Object object;

    public EventBusType(int status) {
        this.status = status;
    }

    public EventBusType(int status, Object object) {
        this.status = status;
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public Object getObject() {
        return object;
    }
}
