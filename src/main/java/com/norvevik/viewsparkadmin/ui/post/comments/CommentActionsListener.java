/*
 * Callback contract for actions on one comment, given with its list position, or on its donor.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Donor;

public interface CommentActionsListener {
    void onCommentAction(Comment comment, int position);

    void onDonorAction(Donor donor);
}
