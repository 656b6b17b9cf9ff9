// Stand-in for RxFirebase's RxFirebaseChildEvent (com.kelvinapps:rxfirebase, RxJava 1), which no registry
// here serves. A small working replacement: one child event of a query, with its key, value and kind.
package com.kelvinapps.rxfirebase;

public class RxFirebaseChildEvent<T> {

    public enum EventType {
        ADDED, CHANGED, REMOVED, MOVED
    }

    private final String key;
    private final T value;
    private final EventType eventType;

    public RxFirebaseChildEvent(String key, T value, EventType eventType) {
        this.key = key;
        this.value = value;
        this.eventType = eventType;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public EventType getEventType() {
        return eventType;
    }
}
