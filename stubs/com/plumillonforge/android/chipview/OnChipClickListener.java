// Stand-in for android-chip-view's OnChipClickListener (com.plumillonforge.android:ChipView), which no
// registry here serves: told which chip of an enabled ChipView was clicked.
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
