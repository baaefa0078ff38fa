/*
 * Exercises MobileTextInput under Robolectric: each test builds an input on a real activity and
 * drains the main looper so the queued show runs. It then drives the dialog's buttons, editor
 * action or cancel, and checks status() and text(). Status reads 0 while open, 1 after acceptance
 * and 2 after cancellation, and a later cancel leaves an accepted result unchanged. The helpers
 * find the latest dialog and the EditText held as the first child of its FrameLayout view.
 */
package com.quaderix.androidport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MobileTextInputTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the input with a fixed title and button labels, then idles so the dialog is showing
     * before the caller inspects it.
     */
    private MobileTextInput open(String initialText, int maxLength) {
        MobileTextInput input =
                new MobileTextInput(activity, "Name", initialText, maxLength, "OK", "Cancel");
        idle();
        return input;
    }

    /**
     * Runs the tasks queued on the main looper; without it, queued shows and click results would
     * not be visible to the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Expects the dialog's custom view to be a FrameLayout whose child at index 0 is the text
     * field.
     */
    private static EditText editText() {
        FrameLayout container = (FrameLayout) shadowOf(dialog()).getView();
        return (EditText) container.getChildAt(0);
    }

    @Test
    public void positiveButtonAcceptsTypedText() {
        MobileTextInput input = open("Hero", 0);
        assertTrue(dialog().isShowing());
        assertEquals("Name", shadowOf(dialog()).getTitle().toString());
        EditText editText = editText();
        assertEquals("Hero", editText.getText().toString());
        // The cursor starts after the initial text: "Hero" has 4 characters, so the selection
        // start is 4.
        assertEquals(4, editText.getSelectionStart());
        assertEquals(0, input.status());

        editText.setText("Villain");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, input.status());
        assertEquals("Villain", input.text());

        // Cancelling after acceptance must keep status 1 and the accepted text.
        input.cancel();
        idle();
        assertEquals(1, input.status());
        assertEquals("Villain", input.text());
    }

    @Test
    public void doneActionAcceptsAndCloses() {
        MobileTextInput input = open("Hero", 0);
        editText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(1, input.status());
        assertEquals("Hero", input.text());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void negativeButtonAndCancelEndCancelled() {
        MobileTextInput declined = open("Hero", 0);
        AlertDialog first = dialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, declined.status());
        // A declined input reports null text, not the field's contents.
        assertNull(declined.text());
        assertFalse(first.isShowing());

        MobileTextInput withdrawn = open("Hero", 0);
        AlertDialog second = dialog();
        withdrawn.cancel();
        idle();
        assertEquals(2, withdrawn.status());
        assertNull(withdrawn.text());
        assertFalse(second.isShowing());
    }

    @Test
    public void cancelBeforeThePostedShowMeansNoDialog() throws InterruptedException {
        MobileTextInput[] created = new MobileTextInput[1];
        // Constructs the input off the main thread, so its show is only queued; the cancel below
        // runs before idle(), and that queued show must then create no dialog.
        Thread engine =
                new Thread(
                        () ->
                                created[0] =
                                        new MobileTextInput(
                                                activity, "Name", "Hero", 0, "OK", "Cancel"));
        engine.start();
        engine.join();
        created[0].cancel();
        idle();
        assertEquals(2, created[0].status());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void finishingActivityShowsNoDialog() {
        // With the activity finishing, the input ends cancelled at once (status 2) and no dialog
        // is ever created.
        activity.finish();
        MobileTextInput input = open("Hero", 0);
        assertEquals(2, input.status());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void positiveMaxLengthCutsInputAndZeroMeansNoLimit() {
        // A max length of 4 cuts both the initial "Heroic" to "Hero" and a later "Villain" to
        // "Vill", while 0 leaves a 29-character name intact.
        open("Heroic", 4);
        assertEquals("Hero", editText().getText().toString());
        editText().setText("Villain");
        assertEquals("Vill", editText().getText().toString());

        MobileTextInput unlimited = open("", 0);
        editText().setText("A rather long name for a hero");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("A rather long name for a hero", unlimited.text());
    }
}
