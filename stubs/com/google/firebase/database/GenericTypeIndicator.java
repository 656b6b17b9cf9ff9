/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclass with a concrete type argument (e.g. Map<String, Media>) to read a snapshot as that type. */
public abstract class GenericTypeIndicator<T> {

    Type type() {
        Class<?> c = getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) {
            c = c.getSuperclass();
        }
        Type sup = c.getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            throw new DatabaseException("GenericTypeIndicator needs a concrete type argument");
        }
        return ((ParameterizedType) sup).getActualTypeArguments()[0];
    }
}
