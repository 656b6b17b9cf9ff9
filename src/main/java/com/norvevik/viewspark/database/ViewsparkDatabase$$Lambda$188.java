/*
 * Binds one Comment and passes it, with each Optional given to call, to
 * ViewsparkDatabase.commentWithOptionalAuthor through RxJava's Func1.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Comment;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$188 implements Func1 {
    private final Comment arg$1;

    private ViewsparkDatabase$$Lambda$188(Comment comment) {
        this.arg$1 = comment;
    }

    /**
     * Each call creates a new instance for the given Comment, so that instance's results stay tied
     * to that comment.
     */
    public static Func1 lambdaFactory$(Comment comment) {
        return new ViewsparkDatabase$$Lambda$188(comment);
    }

    @Override
    public Object call(Object obj) {
        // The captured Comment goes first, then the Optional argument.
        return ViewsparkDatabase.commentWithOptionalAuthor(this.arg$1, (Optional) obj);
    }
}
