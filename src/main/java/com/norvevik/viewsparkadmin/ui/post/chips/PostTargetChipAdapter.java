package com.norvevik.viewsparkadmin.ui.post.chips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.plumillonforge.android.chipview.b_2;

import org.viewspark.admin.R;

/**
 * Simple adapter for Chips's ChipView target inputs.
 */

public class PostTargetChipAdapter extends b_2 {

    public PostTargetChipAdapter(Context context) {
        super(context);
    }

    /**
     * Every position uses the same custom chip layout; the other overrides here also ignore the
     * index.
     */
    @Override
    public int a(int i) {
        return R.layout.fragment_custom_chipview;
    }

    @Override
    public int b(int i) {
        return b().getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int c(int i) {
        return 0;
    }

    @Override
    public int d(int i) {
        return 0;
    }

    /**
     * Chip label text is always set to white, whatever the position.
     */
    @Override
    public void a(View view, int i) {
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(f(R.color.white));
    }
}
