/*
 * A Robolectric test that the settings screen shows its entries, and that its feedback and share
 * entries start OptionActivity and ShareAppActivity.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.ui.activity.OptionActivity;
import com.talletia.chiworpan.ui.activity.SettingActivity;
import com.talletia.chiworpan.ui.activity.ShareAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SettingActivityTest extends AppTest {

    @Test
    public void theEntriesOpenFeedbackAndSharing() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        List<String> texts = texts(activity);
        assertTrue(texts.containsAll(List.of("我的中心", "意见反馈", "分享应用")));

        activity.findViewById(R.id.tvFeedback).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // check sees only the screen started by the click just made.
        assertEquals(OptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvShare).performClick();
        assertEquals(ShareAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
