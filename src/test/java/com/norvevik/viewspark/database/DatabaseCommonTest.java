/*
 * Tests DatabaseCommon.writeAtomic on a FirebaseDatabase loaded from JSON. A write action that
 * returns true commits and emits the new snapshot. One that returns false aborts with "Transaction
 * canceled." and leaves the tree unchanged. One that throws sends that same exception to the
 * subscriber. Each test resets the database to one draft post p1, and run idles the main looper so
 * results are delivered before the assertions.
 */
package com.norvevik.viewspark.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.norvevik.viewspark.database.models.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseCommonTest {

    private DatabaseReference post;

    @Before
    public void loadTree() {
        FirebaseDatabase.reset();
        FirebaseDatabase.loadJson("{\"charity\":{\"pendingPosts\":{\"p1\":{\"title\":\"Old\",\"status\":\"draft\"}}}}");
        // Built from PENDING_POSTS, so the JSON key above must equal that constant for the tests
        // to start from the draft post.
        post = FirebaseDatabase.getInstance().getReference("charity").child(DatabaseCommon.PENDING_POSTS).child("p1");
    }

    private TestSubscriber<DataSnapshot> run(DatabaseCommon.WriteAction action) {
        TestSubscriber<DataSnapshot> subscriber = new TestSubscriber<>();
        DatabaseCommon.writeAtomic(post, action).subscribe(subscriber);
        // Idling runs everything queued on the main looper, so the transaction's outcome is
        // delivered before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return subscriber;
    }

    @Test
    public void writeAtomicCommitsWhenTheActionReturnsTrue() {
        Post written = new Post();
        written.setId("p1");
        written.setTitle("New");
        written.setStatus("ready");

        TestSubscriber<DataSnapshot> subscriber = run(data -> {
            // The whole post is written first and createdOn second, as a server timestamp that
            // must read back as a positive number.
            data.setValue(written);
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
            return true;
        });

        subscriber.assertNoErrors();
        DataSnapshot snapshot = subscriber.getOnNextEvents().get(0);
        Post read = snapshot.getValue(Post.class);
        assertEquals("New", read.getTitle());
        assertEquals("ready", read.getStatus());
        // The id set on the written post is neither read back nor stored, as the map check below
        // also shows.
        assertNull(read.getId());
        assertTrue(read.getCreatedOn() > 0);
        Map<?, ?> stored = (Map<?, ?>) FirebaseDatabase.read("charity/pendingPosts/p1");
        assertEquals("New", stored.get("title"));
        assertFalse(stored.containsKey("id"));
    }

    @Test
    public void writeAtomicAbortsAndLeavesTheTreeWhenTheActionReturnsFalse() {
        Object before = FirebaseDatabase.read("charity");

        TestSubscriber<DataSnapshot> subscriber = run(data -> {
            // The edit made before returning false shows that an abort discards changes already
            // made to the data.
            data.child("title").setValue("Changed");
            return false;
        });

        subscriber.assertNoValues();
        assertEquals("Transaction canceled.", subscriber.getOnErrorEvents().get(0).getMessage());
        // Comparing the whole charity subtree catches a change anywhere in it, not only at p1.
        assertEquals(before, FirebaseDatabase.read("charity"));
    }

    @Test
    public void writeAtomicHandsTheActionsExceptionToTheSubscriber() {
        IllegalStateException failure = new IllegalStateException("bad post");

        TestSubscriber<DataSnapshot> subscriber = run(data -> {
            data.child("title").setValue("Changed");
            // Thrown after an edit, so the check that the title is still "Old" shows the edit was
            // dropped.
            throw failure;
        });

        subscriber.assertNoValues();
        assertSame(failure, subscriber.getOnErrorEvents().get(0));
        assertEquals("Old", FirebaseDatabase.read("charity/pendingPosts/p1/title"));

        // Handlers given as functions, as the app gives them, get that one error and no other.
        List<Throwable> errors = new ArrayList<>();
        DatabaseCommon.writeAtomic(post, data -> {
            throw failure;
        }).subscribe(snapshot -> { }, errors::add);
        shadowOf(Looper.getMainLooper()).idle();
        // A single-element list fails if the error arrives twice or wrapped in another exception.
        assertEquals(Collections.singletonList(failure), errors);
    }
}
