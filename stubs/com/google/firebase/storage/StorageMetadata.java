// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage), which no registry
// here serves. A small working replacement holding the metadata fields the builder sets.
package com.google.firebase.storage;

public class StorageMetadata {

    private String cacheControl;
    private String contentType;

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setCacheControl(String cacheControl) {
            metadata.cacheControl = cacheControl;
            return this;
        }

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
