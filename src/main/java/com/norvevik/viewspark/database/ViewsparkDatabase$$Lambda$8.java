/*
 * Captures one boolean at construction. For each Optional it receives, it returns the result of
 * writeNotificationPreference for that flag and that value.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$8 implements Func1 {
    /**
     * This is a primitive, so it can never be null; a new instance is built for each flag value.
     */
    private final /* synthetic */ boolean arg$1;

    private ViewsparkDatabase$$Lambda$8(boolean enabled) {
        this.arg$1 = enabled;
    }

    public static Func1 lambdaFactory$(boolean enabled) {
        return new ViewsparkDatabase$$Lambda$8(enabled);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.writeNotificationPreference(this.arg$1, (Optional) obj);
    }
}
