/*
 * A WriteAction bound to one Request. It hands each MutableData to writeNewRequest and returns
 * that method's boolean unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Request;

final /* synthetic */ class ViewsparkDatabase$$Lambda$94 implements DatabaseCommon.WriteAction {
    /**
     * There is one instance per Request; unlike the stateless singletons, the factory here never
     * reuses an object.
     */
    private final /* synthetic */ Request arg$1;

    private ViewsparkDatabase$$Lambda$94(Request request) {
        this.arg$1 = request;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(Request request) {
        return new ViewsparkDatabase$$Lambda$94(request);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeNewRequest(this.arg$1, mutableData);
    }
}
