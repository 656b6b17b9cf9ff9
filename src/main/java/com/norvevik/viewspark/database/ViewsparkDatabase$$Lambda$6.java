/*
 * Exposes the static connectionStateFrom as an RxJava Func1 over DataSnapshot inputs. With nothing
 * captured, a single instance is made at class load and shared.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$6 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$6 instance = new ViewsparkDatabase$$Lambda$6();

    private ViewsparkDatabase$$Lambda$6() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.connectionStateFrom((DataSnapshot) obj);
    }
}
