/*
 * Robolectric tests for the scenic list screen. A tag's spots load in pages of 20, and load-more
 * appends a shorter final page and then turns loading off. Refresh goes back to a single page, and
 * the search icon carries the tag forward. A VIP spot shows a dialog instead of opening. open is
 * shared with ScenicActivityTest.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.chiworpan.ui.activity.ScenicActivity;
import com.talletia.chiworpan.ui.activity.ScenicListActivity;
import com.talletia.chiworpan.ui.activity.SearchScenicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScenicListActivityTest extends AppTest {

    static ScenicListActivity open(String tag) throws Exception {
        ScenicListActivity activity = Robolectric.buildActivity(ScenicListActivity.class,
                new Intent(app(), ScenicListActivity.class).putExtra("tag", tag)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void theTagsSpotsArePaged() throws Exception {
        ScenicListActivity activity = open("google");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertEquals(20, titles(list).size());
        assertEquals("埃菲尔铁塔", titles(list).get(0));
        // A full first page of 20 leaves load-more on.
        assertTrue(loadMoreOn(refresh));

        // onLoadMore is called directly instead of through a drag gesture. The second page brings
        // 3 more, 20 + 3 = 23, and because it is shorter than 20, load-more turns off.
        activity.onLoadMore(refresh);
        settle();
        assertEquals(23, titles(list).size());
        assertEquals("雅典卫城", titles(list).get(22));
        assertFalse(loadMoreOn(refresh));

        // Refresh replaces the list rather than appending to it, so the count drops back to one
        // page of 20.
        activity.onRefresh(refresh);
        settle();
        assertEquals(20, titles(list).size());

        activity.findViewById(R.id.ivSearch).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchScenicActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the same tag as "searchTag", and for "google" the flag
        // "isSearchInternational" is true.
        assertEquals("google", search.getStringExtra("searchTag"));
        assertTrue(search.getBooleanExtra("isSearchInternational", false));
    }

    @Test
    public void aSpotOpensUnlessItNeedsVip() throws Exception {
        ScenicListActivity activity = open("baidu");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 4 is the spot marked as needing VIP; the title check pins the row before the tap.
        assertEquals("布达拉宫", titles(list).get(4));
        // Tapping it starts nothing, so tap gives null, and a dialog appears instead.
        assertNull(tap(activity, list, 4));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Row 0 needs no VIP and opens ScenicActivity.
        assertEquals(ScenicActivity.class.getName(), tap(activity, list, 0).getComponent().getClassName());
    }
}
