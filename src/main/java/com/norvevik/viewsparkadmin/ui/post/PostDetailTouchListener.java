/*
 * Touch listener that hands each event to PostDetailFragment.handleTouch with the captured
 * fragment; the boolean it returns tells Android whether the event was consumed.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.view.MotionEvent;
import android.view.View;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailTouchListener implements View.OnTouchListener {
    private final PostDetailFragment fragment;

    @Override
    public boolean onTouch(View _view, MotionEvent _ev) {
        return PostDetailFragment.handleTouch(fragment, _view, _ev);
    }
}
