/*
 * Binds a database and a Post, then maps each MediaUploadRequest through
 * ViewsparkDatabase.newEditedPostMediaUpload as a Guava Function. Each lambdaFactory$ call makes a
 * fresh instance, so instances made for different posts never share bound values.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.MediaUploadRequest;
import com.norvevik.viewspark.database.models.Post;

final class ViewsparkDatabase$$Lambda$194 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Post arg$2;

    private ViewsparkDatabase$$Lambda$194(ViewsparkDatabase viewsparkDatabase, Post post) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = post;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Post post) {
        return new ViewsparkDatabase$$Lambda$194(viewsparkDatabase, post);
    }

    @Override
    public Object apply(Object obj) {
        // Arguments go in this order: the bound database, the bound Post, then the input. An input
        // that is not a MediaUploadRequest throws ClassCastException.
        return ViewsparkDatabase.newEditedPostMediaUpload(this.arg$1, this.arg$2, (MediaUploadRequest) obj);
    }
}
