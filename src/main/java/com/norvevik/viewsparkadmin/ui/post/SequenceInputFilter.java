/*
 * Shared Android InputFilter that passes all six filter arguments to the fragment's static
 * withEmoji and returns its result, which by the InputFilter contract replaces the inserted text,
 * or keeps it when null.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.text.InputFilter;
import android.text.Spanned;

final class SequenceInputFilter implements InputFilter {
    private static final SequenceInputFilter INSTANCE = new SequenceInputFilter();

    private SequenceInputFilter() {

    }

    public static InputFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PostDetailFragment.withEmoji(source, start, end, dest, dstart, dend);
    }
}
