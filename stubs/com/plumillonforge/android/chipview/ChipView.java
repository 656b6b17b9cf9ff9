// Stand-in for android-chip-view's ChipView (com.plumillonforge.android:ChipView), which no registry here
// serves. A small working replacement: lays out one view per chip, made by its ChipViewAdapter, in rows
// that wrap at the view's width; a click on a chip of an enabled ChipView goes to the OnChipClickListener.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChipView extends ViewGroup {

    private final List<Chip> chips = new ArrayList<>();
    private ChipViewAdapter adapter;
    private OnChipClickListener listener;
    private int chipLayoutRes;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ChipViewAdapter(context) {
            @Override public int getLayoutRes(int position) { return 0; }
            @Override public int getBackgroundColor(int position) { return 0; }
            @Override public int getBackgroundColorSelected(int position) { return 0; }
            @Override public int getBackgroundRes(int position) { return 0; }
            @Override public void onLayout(View view, int position) { }
        };
    }

    public void setAdapter(ChipViewAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setChipLayoutRes(int layoutRes) {
        chipLayoutRes = layoutRes;
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.listener = listener;
    }

    public void add(Chip chip) {
        chips.add(chip);
        refresh();
    }

    public void remove(Chip chip) {
        chips.remove(chip);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < chips.size(); i++) {
            Chip chip = chips.get(i);
            View view = adapter.getView(this, chip, i, chipLayoutRes);
            view.setOnClickListener(v -> {
                if (isEnabled() && listener != null) listener.onChipClick(chip);
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = adapter.dp(4);
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int spacing = adapter.dp(4);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
