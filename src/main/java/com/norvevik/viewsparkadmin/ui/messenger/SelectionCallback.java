/*
 * Declares a single callback that reports three strings to whoever implements it.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

public interface SelectionCallback {
    void onSelection(String first, String second, String third);
}
