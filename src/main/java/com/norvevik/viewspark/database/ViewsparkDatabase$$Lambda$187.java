/*
 * Maps a Comment to the result of ViewsparkDatabase.loadCommentAuthor for a bound database,
 * exposed as a Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Comment;

final /* synthetic */ class ViewsparkDatabase$$Lambda$187 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$187(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    /**
     * Makes a new instance on each call, holding the given database.
     */
    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$187(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        // The database is passed first, then the Comment; other argument types throw
        // ClassCastException.
        return ViewsparkDatabase.loadCommentAuthor(this.arg$1, (Comment) obj);
    }
}
