// Stand-in for android-chip-view's Chip (com.plumillonforge.android:ChipView), which no registry here
// serves: an item a ChipView shows, by its text.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
