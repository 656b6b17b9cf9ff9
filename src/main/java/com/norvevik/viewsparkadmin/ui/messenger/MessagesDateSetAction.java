/*
 * Adapts DatePickerDialog's date callback to a static MessagesListFragment method by adding the
 * fragment instance captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Routes date picks to MessagesListFragment.onDateSet with the picker and its raw values.
 */
final class MessagesDateSetAction implements DatePickerDialog.OnDateSetListener {
    private final MessagesListFragment fragment;

    private MessagesDateSetAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static DatePickerDialog.OnDateSetListener create(MessagesListFragment messagesListFragment) {
        return new MessagesDateSetAction(messagesListFragment);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        MessagesListFragment.onDateSet(this.fragment, datePicker, year, month, dayOfMonth);
    }
}
