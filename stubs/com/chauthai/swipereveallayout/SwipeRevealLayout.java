// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout), which no registry
// here serves. A small working replacement: a row whose first child (the secondary view, the actions) lies
// under its second child (the main view), at the drag edge (attribute dragEdge, "left" or "right", default
// left). Opening slides the main view aside by the secondary view's width, by open/close or, unless the
// drag is locked, by a horizontal drag that settles open or closed at half way.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;

    private final int touchSlop;
    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean opened;
    private boolean lockDrag;
    private float downX;
    private float downTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("dragEdge".equals(attrs.getAttributeName(i))) {
                String value = attrs.getAttributeValue(i);
                // Any dragEdge value other than right (or 2) gives the left edge in this stub,
                // while the library also offers top and bottom drag edges.
                dragEdge = "right".equals(value) || String.valueOf(DRAG_EDGE_RIGHT).equals(value) ? DRAG_EDGE_RIGHT : DRAG_EDGE_LEFT;
            }
        }
    }

    private View secondary() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Where the main view stands when open: the secondary view's width away from the drag edge. */
    private float openTranslation() {
        View secondary = secondary();
        int width = secondary == null ? 0 : secondary.getWidth();
        return dragEdge == DRAG_EDGE_LEFT ? width : -width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondary();
        if (secondary == null) return;
        int x = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : right - left - getPaddingRight() - secondary.getMeasuredWidth();
        secondary.layout(x, secondary.getTop(), x + secondary.getMeasuredWidth(), secondary.getBottom());
        mainView().setTranslationX(opened ? openTranslation() : 0);
    }

    public void open(boolean animation) {
        opened = true;
        slide(openTranslation(), animation);
    }

    public void close(boolean animation) {
        opened = false;
        slide(0, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    private void slide(float translation, boolean animation) {
        View main = mainView();
        if (main == null) return;
        main.animate().cancel();
        if (animation) main.animate().translationX(translation).setDuration(200).start();
        else main.setTranslationX(translation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downTranslation = mainView().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) return super.onTouchEvent(event);
        float open = openTranslation();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + event.getX() - downX;
                mainView().setTranslationX(Math.max(Math.min(translation, Math.max(open, 0)), Math.min(open, 0)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                // This stub settles by position alone, past half the secondary view's width, while
                // the library also opens or closes on a fast enough fling wherever the view
                // stands.
                if (Math.abs(mainView().getTranslationX()) > Math.abs(open) / 2) open(true);
                else close(true);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
