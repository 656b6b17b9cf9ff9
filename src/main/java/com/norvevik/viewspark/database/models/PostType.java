/*
 * Lists the allowed post type strings, and the source-retained StringDef lets Android lint flag
 * other strings passed where @PostType is expected.
 */
package com.norvevik.viewspark.database.models;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        PostType.NEWS,
        PostType.SUPPORT,
        PostType.INFORMATIVE
})
public @interface PostType {
    public static final String NEWS = "news";
    public static final String SUPPORT = "support";
    public static final String INFORMATIVE = "informative";
}
