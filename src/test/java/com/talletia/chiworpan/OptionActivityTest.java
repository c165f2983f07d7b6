/*
 * Robolectric tests for the feedback screen. Non-blank text shows a progress dialog; after two
 * seconds of looper time a thank-you toast appears, the dialog closes and the activity finishes.
 * Whitespace-only text produces a prompt for content and no dialog, no toast and no finish.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.OptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OptionActivityTest extends AppTest {

    @Test
    public void feedbackIsSubmittedAndTheScreenCloses() {
        OptionActivity activity = Robolectric.setupActivity(OptionActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());

        ((EditText) activity.findViewById(R.id.etContent)).setText("地图加载很快");
        activity.findViewById(R.id.btCommit).performClick();
        // Right after the commit, only the dialog is showing, and the activity has not yet started
        // finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // idleFor advances the main looper clock by two seconds and runs the delayed submit step
        // that was posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankFeedbackAsksForContentAndSubmitsNothing() {
        OptionActivity activity = Robolectric.setupActivity(OptionActivity.class);
        ((EditText) activity.findViewById(R.id.etContent)).setText("   ");
        activity.findViewById(R.id.btCommit).performClick();
        // idle runs only the tasks that are already due and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(texts(activity).contains("请输入反馈内容"));
        assertNull(ShadowDialog.getLatestDialog());
        // Three seconds is more than the two-second submit delay, so a delayed toast or finish
        // would have happened by now if one had been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
