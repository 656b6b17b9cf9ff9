/*
 * Gives ChipView the look of each post target chip: every chip, whatever its index, uses the same
 * custom layout with the primary color as background. onLayout then turns the chip's label white.
 */
package com.norvevik.viewsparkadmin.ui.post.chips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.plumillonforge.android.chipview.ChipViewAdapter;

import org.viewspark.admin.R;

/**
 * Simple adapter for Chips's ChipView target inputs.
 */

public class PostTargetChipAdapter extends ChipViewAdapter {

    public PostTargetChipAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i) {
        return R.layout.fragment_custom_chipview;
    }

    @Override
    public int getBackgroundColor(int i) {
        return getContext().getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getBackgroundColorSelected(int i) {
        return 0;
    }

    @Override
    public int getBackgroundRes(int i) {
        return 0;
    }

    /**
     * The chip layout must contain a TextView with id android.R.id.text1, or the cast or lookup
     * fails here.
     */
    @Override
    public void onLayout(View view, int i) {
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getColor(R.color.white));
    }
}
