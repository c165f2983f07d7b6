package com.talletia.chiworpan.event;

/**
 * Something that finished off the main thread, posted on EventBus.
 */
public class BaseEvent {
    public boolean success;
    public Object result;
}
