/*
 * Adds delete and publish operations for a single post to the post selection callbacks.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.ui.post.PostSelectionListener;

public interface PendingPostActions extends PostSelectionListener {
    void deletePost(Post post);
    void publishPost(Post post);
}
