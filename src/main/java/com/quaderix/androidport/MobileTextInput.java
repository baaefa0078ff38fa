/*
 * Shows a single-line text prompt in an Android alert dialog and reports its outcome to code that
 * polls from another thread. The constructor and cancel() post their work to the UI thread, so the
 * dialog appears only after the constructor has returned. A caller polls status() until it leaves
 * 0, then reads text() if it is 1. The status field is shared across threads, while the text and
 * the dialog are written only on the UI thread.
 */
package com.quaderix.androidport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class MobileTextInput {
    private final Activity activity;

    // 0 = pending, 1 = accepted, 2 = cancelled
    private volatile int status;

    /**
     * Stays null unless the user accepts.
     */
    private String text;

    /**
     * Cleared by the dismiss listener, so a non-null value means the dialog is still showing.
     */
    private AlertDialog dialog;

    public MobileTextInput(
            Activity activity,
            String title,
            String initialText,
            int maxLength,
            String positiveText,
            String negativeText) {
        this.activity = activity;
        this.activity.runOnUiThread(
                () -> show(title, initialText, maxLength, positiveText, negativeText));
    }

    public int status() {
        return status;
    }

    public String text() {
        return text;
    }

    public void cancel() {
        activity.runOnUiThread(
                () -> {
                    // Only a pending prompt becomes cancelled, so a cancel that arrives after
                    // acceptance keeps status 1.
                    if (status == 0) {
                        status = 2;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
    }

    private void show(
            String title,
            String initialText,
            int maxLength,
            String positiveText,
            String negativeText) {
        // A cancel queued before this runnable has already set status, and a finishing activity
        // cannot host a dialog, so either case ends as cancelled without showing anything.
        if (status != 0 || activity.isFinishing() || activity.isDestroyed()) {
            status = 2;
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        // Converts 24 dp to pixels; for example, a density of 2.0 gives 48 px of side padding.
        int padding = Math.round(24f * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, 0, padding, 0);
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setImeOptions(
                EditorInfo.IME_FLAG_NO_FULLSCREEN
                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                        | EditorInfo.IME_ACTION_DONE);
        // Zero or a negative value leaves the length unlimited.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
        editText.setText(initialText);
        editText.setSelection(editText.length());
        container.addView(
                editText,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

        dialog =
                new AlertDialog.Builder(
                                activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                        .setTitle(title)
                        .setView(container)
                        .setPositiveButton(positiveText, (d, which) -> accept(editText))
                        .setNegativeButton(negativeText, null)
                        .create();
        dialog.setOnDismissListener(
                d -> {
                    // The dismiss listener also runs after acceptance, so only a still-pending
                    // status turns into cancelled.
                    if (status == 0) {
                        status = 2;
                    }
                    dialog = null;
                });
        editText.setOnEditorActionListener(
                (view, actionId, event) -> {
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false;
                    }
                    accept(editText);
                    // accept runs before dismiss so the listener sees status 1 and leaves it
                    // alone.
                    dialog.dismiss();
                    return true;
                });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        editText.requestFocus();
        dialog.show();
        // Posted so the keyboard request runs after show(); it is skipped if the dialog was
        // dismissed or lost focus in between.
        editText.post(
                () -> {
                    if (dialog == null || status != 0 || !editText.hasFocus()) {
                        return;
                    }
                    InputMethodManager input =
                            (InputMethodManager)
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
    }

    private void accept(EditText editText) {
        text = editText.getText().toString();
        // The text is set before status, so a reader that sees 1 through the volatile read also
        // sees the text.
        status = 1;
    }
}
