/*
 * Binds a String and passes it, with each Optional input, to ViewsparkDatabase.observedPostWithId.
 * Every lambdaFactory$ call makes a separate instance holding its own String.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$21 implements Func1 {
    private final String arg$1;

    private ViewsparkDatabase$$Lambda$21(String str) {
        this.arg$1 = str;
    }

    public static Func1 lambdaFactory$(String str) {
        return new ViewsparkDatabase$$Lambda$21(str);
    }

    @Override
    public Object call(Object obj) {
        // The bound String goes first and the Optional second.
        return ViewsparkDatabase.observedPostWithId(this.arg$1, (Optional) obj);
    }
}
