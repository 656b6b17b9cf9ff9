/*
 * Builds the app's modal dialogs from one shared alert_dialog layout that holds a title, a
 * message, a text field and two buttons, hiding or relabelling parts for each use. Each method
 * inflates the layout and makes the dialog impossible to close by back press or outside touch. It
 * gives the dialog a transparent window background and then wires the buttons to the small package
 * listeners, which dismiss the dialog and may report to a DialogCallback. showInfoDialog and
 * showConfirmDialog show the dialog themselves unless the activity is finishing, while
 * showChoiceDialog returns it unshown.
 */
package com.norvevik.viewsparkadmin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.viewspark.admin.R;

/**
 *
 * Dialog Utility
 *
 */
public class DialogHelper {

    /**
     * Base class with empty hooks, so callers override only what they need. onTextEntered receives
     * the field text, or an empty string from showChoiceDialog. onConfirmed is called by the
     * negative button of showConfirmDialog.
     */
    public static class DialogCallback {
        public void onTextEntered(String data) {
        }

        public void onConfirmed() {
        }
    }

    /**
     * Show an information Dialog box.
     *
     * @param title   title of the msg
     * @param message msg
     */
    public static void showInfoDialog(Activity activity, String title, String message) {

        // The view is inflated with no parent because the dialog, not an existing layout, hosts
        // it.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog dialog = alertDialogBuilder.create();

        // Cancelable is turned off on both the builder and the dialog, so back press and outside
        // taps do nothing and only the button listeners dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background means only what the inflated layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView alertTitle = (TextView) dialogView.findViewById(R.id.title);
        TextView alertMsg = (TextView) dialogView.findViewById(R.id.message);
        AppCompatEditText input = (AppCompatEditText) dialogView.findViewById(R.id.editText);
        TextView alertOKButton = (TextView) dialogView.findViewById(R.id.btnPositive);
        TextView alertCancelButton = (TextView) dialogView.findViewById(R.id.btnNegative);

        alertTitle.setText(title);
        alertMsg.setText(message);

        // Width 0 with weight 2 lets the OK button take the row's spare width once the cancel
        // button is gone.
        alertOKButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
        alertOKButton.setText(R.string.label_ok);
        alertOKButton.setOnClickListener(DismissClickListener.create(dialog));

        // The info dialog needs neither the text field nor a second button.
        input.setVisibility(View.GONE);
        alertCancelButton.setVisibility(View.GONE);

        // For a finishing activity the dialog is built but never displayed.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Show Confirm Dialog. User has 2 choices.
     *
     * @param title       title of the msg
     * @param message     msg
     * @param posButton   positive Button text
     * @param negButton   negative Button text
     * @param callback    notified when either button is clicked
     * @param withTextBox true, if the dialog needs an editText option
     */
    public static void showConfirmDialog(Activity activity, int title, int message, int posButton, int negButton, DialogCallback callback, boolean withTextBox, String messageStr) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog dialog = alertDialogBuilder.create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Here the dialog is shown before its views are filled. They are set on the live inflated
        // view afterwards, so the content still appears.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        TextView alertTitle = (TextView) dialogView.findViewById(R.id.title);
        TextView alertMsg = (TextView) dialogView.findViewById(R.id.message);
        AppCompatEditText inputText = (AppCompatEditText) dialogView.findViewById(R.id.editText);
        TextView alertOKButton = (TextView) dialogView.findViewById(R.id.btnPositive);
        TextView alertCancelButton = (TextView) dialogView.findViewById(R.id.btnNegative);

        inputText.setVisibility(!withTextBox ? View.GONE : View.VISIBLE);

        alertTitle.setText(title);
        alertMsg.setText(message);
        // A non-null messageStr replaces the resource message set just above.
        if (messageStr != null) {
            alertMsg.setText(messageStr);
        }
        alertOKButton.setText(posButton);
        alertCancelButton.setText(negButton);

        // The positive button passes the field's current text to onTextEntered, whether or not the
        // field is visible.
        alertOKButton.setOnClickListener(TextConfirmClickListener.create(dialog, callback, inputText));
        // The negative button calls onConfirmed. Neither listener checks callback for null, so
        // callback must be non-null.
        alertCancelButton.setOnClickListener(CallbackClickListener.create(dialog, callback));
    }

    /**
     * Get a dialog box of with OK option.
     *
     * @param message         message
     * @param showYesNoChoice Toggle with Yes and Cancel option
     * @param callback        notified when the positive button is clicked, may be null
     * @return AlertDialog object
     */
    public static AlertDialog showChoiceDialog(Activity activity, int message, boolean showYesNoChoice, DialogCallback callback) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog dialog = alertDialogBuilder.create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView alertTitle = (TextView) dialogView.findViewById(R.id.title);
        TextView alertMsg = (TextView) dialogView.findViewById(R.id.message);
        AppCompatEditText input = (AppCompatEditText) dialogView.findViewById(R.id.editText);
        TextView alertOKButton = (TextView) dialogView.findViewById(R.id.btnPositive);
        TextView alertCancelButton = (TextView) dialogView.findViewById(R.id.btnNegative);

        // Choice dialogs show no title, so it is cleared.
        alertTitle.setText("");
        alertMsg.setText(message);

        input.setVisibility(View.GONE);

        // Yes/no mode keeps both buttons: yes takes the callback path below, and cancel only
        // dismisses.
        if (showYesNoChoice) {
            alertOKButton.setText(R.string.label_yes);
            alertCancelButton.setText(R.string.cancel);
            alertCancelButton.setOnClickListener(CancelDismissClickListener.create(dialog));

        } else {
            // OK-only mode widens the OK button as showInfoDialog does and hides cancel.
            alertOKButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
            alertOKButton.setText(R.string.label_ok);
            alertCancelButton.setVisibility(View.GONE);
        }
        // With a callback, the positive button dismisses the dialog and calls onTextEntered with
        // an empty string; without one, it only dismisses.
        if (callback != null) {
            alertOKButton.setOnClickListener(EmptyTextCallbackClickListener.create(dialog, callback));
        } else {
            alertOKButton.setOnClickListener(OkDismissClickListener.create(dialog));
        }
        // Returned unshown; the caller decides when to call show, as
        // ScheduleTimeUtils.validatePublishTime does after checking isFinishing.
        return dialog;
    }
}
