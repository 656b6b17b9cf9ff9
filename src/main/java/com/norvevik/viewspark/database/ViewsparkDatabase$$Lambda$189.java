/*
 * Binds one Comment and passes it, with each Donor given to apply, to
 * ViewsparkDatabase.commentWithAuthor as a Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

final /* synthetic */ class ViewsparkDatabase$$Lambda$189 implements Function {
    private final Comment arg$1;

    private ViewsparkDatabase$$Lambda$189(Comment comment) {
        this.arg$1 = comment;
    }

    /**
     * Builds a new instance for every Comment passed in.
     */
    public static Function lambdaFactory$(Comment comment) {
        return new ViewsparkDatabase$$Lambda$189(comment);
    }

    @Override
    public Object apply(Object obj) {
        // Arguments other than a Donor throw ClassCastException, while a null passes the cast.
        return ViewsparkDatabase.commentWithAuthor(this.arg$1, (Donor) obj);
    }
}
