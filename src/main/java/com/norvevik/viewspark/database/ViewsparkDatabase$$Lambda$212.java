/*
 * A FuncN that forwards the whole Object array to ViewsparkDatabase.inboxItemsToList, taking any
 * number of inputs. One stateless instance is shared.
 */
package com.norvevik.viewspark.database;

import rx.functions.FuncN;

final class ViewsparkDatabase$$Lambda$212 implements FuncN {
    private static final ViewsparkDatabase$$Lambda$212 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$212();
    }

    private ViewsparkDatabase$$Lambda$212() {}

    public static FuncN lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object[] objArr) {
        // The array is passed unchanged, so its elements keep their order.
        return ViewsparkDatabase.inboxItemsToList(objArr);
    }
}
