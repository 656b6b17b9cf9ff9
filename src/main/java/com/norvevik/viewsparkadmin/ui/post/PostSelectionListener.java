/*
 * Callback contract for reporting either a chosen Post or a chosen query string.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.Post;

public interface PostSelectionListener {
    void onPostSelected(Post data);

    void onQuerySelected(String query);
}
