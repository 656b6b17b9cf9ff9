// Stand-in for android-chip-view's ChipViewAdapter (com.plumillonforge.android:ChipView), which no registry
// here serves. A small working replacement: makes the view of each chip from the subclass's layout,
// colours and background, sets the chip's text in android.R.id.text1, then lets onLayout adjust it.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ChipViewAdapter {

    private final Context context;

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    /** Layout of the chip at position; 0 uses the ChipView's chip layout, or a plain text chip. */
    public abstract int getLayoutRes(int position);

    /** Background colour of the chip at position; 0 leaves the layout's background. */
    public abstract int getBackgroundColor(int position);

    /** Background colour while the chip is pressed; 0 for none. */
    public abstract int getBackgroundColorSelected(int position);

    /** Background drawable of the chip at position; 0 for none (the colours apply then). */
    public abstract int getBackgroundRes(int position);

    /** Last say on the chip's view at position, after text and background are set. */
    public abstract void onLayout(View view, int position);

    public Context getContext() {
        return context;
    }

    public int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    View getView(ViewGroup parent, Chip chip, int position, int defaultLayoutRes) {
        int layoutRes = getLayoutRes(position) != 0 ? getLayoutRes(position) : defaultLayoutRes;
        View view;
        if (layoutRes != 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        } else {
            int padding = dp(8);
            TextView text = new TextView(context);
            text.setId(android.R.id.text1);
            text.setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2);
            view = text;
        }
        TextView text = view.findViewById(android.R.id.text1);
        if (text != null) text.setText(chip.getText());
        if (getBackgroundRes(position) != 0) {
            view.setBackgroundResource(getBackgroundRes(position));
        } else if (getBackgroundColor(position) != 0) {
            StateListDrawable background = new StateListDrawable();
            if (getBackgroundColorSelected(position) != 0) {
                background.addState(new int[]{android.R.attr.state_pressed}, rounded(getBackgroundColorSelected(position)));
            }
            background.addState(new int[0], rounded(getBackgroundColor(position)));
            view.setBackground(background);
        }
        onLayout(view, position);
        return view;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(16));
        return drawable;
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
