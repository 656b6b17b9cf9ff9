/*
 * Supplies writeUploadingEntry as a DatabaseCommon.WriteAction. One UploadingLogEntry is fixed
 * when the factory runs and is written against each MutableData that call receives, with the
 * boolean result returned unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.UploadingLogEntry;

final class ViewsparkDatabase$$Lambda$53 implements DatabaseCommon.WriteAction {
    /**
     * The same entry object is reused for every call, so repeated calls pass the identical
     * instance.
     */
    private final UploadingLogEntry arg$1;

    private ViewsparkDatabase$$Lambda$53(UploadingLogEntry uploadingLogEntry) {
        this.arg$1 = uploadingLogEntry;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(UploadingLogEntry uploadingLogEntry) {
        return new ViewsparkDatabase$$Lambda$53(uploadingLogEntry);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeUploadingEntry(this.arg$1, mutableData);
    }
}
