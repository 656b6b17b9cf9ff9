package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * The flag is fixed at creation. Arguments reach the target in this order: the bound Optional, the flag,
 * then the input.
 */
final class ViewsparkDatabase$$Lambda$218 implements Func1 {
    private final Optional arg$1;
    private final boolean arg$2;

    private ViewsparkDatabase$$Lambda$218(Optional captured, boolean flag) {
        this.arg$1 = captured;
        this.arg$2 = flag;
    }

    public static Func1 lambdaFactory$(Optional captured, boolean flag) {
        return new ViewsparkDatabase$$Lambda$218(captured, flag);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.pickMaxOrMinTimestamp(this.arg$1, this.arg$2, (Optional) obj);
    }
}
