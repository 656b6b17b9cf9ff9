// Stand-in for Firebase Storage's StorageException (com.google.firebase:firebase-storage), which no
// registry here serves. A small working replacement: failures that are not server answers (here all of
// them: unreadable source, lost session, write error) carry ERROR_UNKNOWN, as in the real SDK.
package com.google.firebase.storage;

public class StorageException extends Exception {

    public static final int ERROR_UNKNOWN = -13000;

    private final int errorCode;

    StorageException(int errorCode, Throwable cause) {
        super(cause.getMessage(), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
