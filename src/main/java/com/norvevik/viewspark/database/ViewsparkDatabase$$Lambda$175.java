package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$175 implements j {
    private static final ViewsparkDatabase$$Lambda$175 instance = new ViewsparkDatabase$$Lambda$175();

    private ViewsparkDatabase$$Lambda$175() {
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // Returns the helper's boolean for an f argument.
        return ViewsparkDatabase._lambda$null$110((f) obj);
    }
}
