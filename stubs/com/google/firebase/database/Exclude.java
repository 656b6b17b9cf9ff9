/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A property so marked (on its getter, setter or field) is neither written nor read. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
