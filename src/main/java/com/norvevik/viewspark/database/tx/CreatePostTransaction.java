/*
 * Queues a new post under pendingPosts/<id> when an executor runs it, writing the post and
 * server-side createdOn and modifiedOn stamps in one writeAtomic call.
 */
package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.norvevik.viewspark.database.DatabaseCommon;
import com.norvevik.viewspark.database.models.Post;

import rx.Single;

public class CreatePostTransaction implements Transaction {

    private String id;
    private Post post;

    public CreatePostTransaction(String id, Post post) {
        this.id = id;
        this.post = post;
    }

    @Override
    public Single<DataSnapshot> runTransaction(TransactionExecutor executor) {
        DatabaseReference postRef = executor.getDatabase()
                .child("pendingPosts")
                .child(this.id);

        return DatabaseCommon.writeAtomic(postRef, data -> {
            // Written before the stamps, since setting a node's value replaces its children and
            // would otherwise erase them.
            data.setValue(this.post);
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
            data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
            return true;
        });
    }
}
