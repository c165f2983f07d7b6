/*
 * Robolectric tests for the scenic search screen. The incoming tag sets the hint and range, and it
 * hides the range toggle for "720yun". For the other tags, the toggle switches between domestic
 * and foreign results for the same keyword. Results are paged until a short page, an empty search
 * swaps the result block for the empty one, and a VIP spot opens only after the MAP_VR feature and
 * a login.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.chiworpan.ui.activity.ScenicActivity;
import com.talletia.chiworpan.ui.activity.SearchScenicActivity;
import com.talletia.net.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dataserver.DataServer;

public class SearchScenicActivityTest extends AppTest {

    /**
     * "isSearchInternational" is true only for "google", which is the same flag ScenicListActivity
     * passes when it opens this screen.
     */
    private SearchScenicActivity open(String tag) {
        return Robolectric.buildActivity(SearchScenicActivity.class, new Intent(app(), SearchScenicActivity.class)
                .putExtra("isSearchInternational", "google".equals(tag)).putExtra("searchTag", tag)).setup().get();
    }

    /**
     * Unlike the address search helper, this one submits with the button. It returns the titles of
     * the result rows after settling.
     */
    private List<String> search(SearchScenicActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        settle();
        return titles(activity.findViewById(R.id.recyclerView));
    }

    private static String text(SearchScenicActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTagSetsTheRangeAndTheToggleSwitchesIt() throws Exception {
        SearchScenicActivity vr = open("720yun");
        assertEquals("搜索VR全景", ((EditText) vr.findViewById(R.id.etSearch)).getHint().toString());
        // The "720yun" tag gets a VR search hint and no range toggle.
        assertEquals(View.GONE, vr.findViewById(R.id.llChange).getVisibility());
        SearchScenicActivity world = open("google");
        assertEquals("搜索外国景点", ((EditText) world.findViewById(R.id.etSearch)).getHint().toString());
        assertEquals("国外", text(world, R.id.tvSearchRange));

        SearchScenicActivity china = open("baidu");
        assertEquals("国内", text(china, R.id.tvSearchRange));
        // The keyword "门" matches one domestic VR spot, while the foreign range gives three other
        // spots for the same keyword.
        assertEquals(List.of("天门山VR全景"), search(china, "门"));
        china.findViewById(R.id.llChange).performClick();
        assertEquals("国外", text(china, R.id.tvSearchRange));
        assertEquals("搜索国外景点", ((EditText) china.findViewById(R.id.etSearch)).getHint().toString());
        assertEquals(List.of("金门大桥", "巴黎凯旋门", "勃兰登堡门"), search(china, "门"));
        // Toggling back restores the domestic hint and the same single result, so the toggle only
        // swaps the range.
        china.findViewById(R.id.llChange).performClick();
        assertEquals("搜索国内景点", ((EditText) china.findViewById(R.id.etSearch)).getHint().toString());
        assertEquals(List.of("天门山VR全景"), search(china, "门"));
    }

    @Test
    public void resultsArePagedUntilAShortPage() throws Exception {
        SearchScenicActivity activity = open("720yun");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A first page of 20 turns load-more on. The next page holds a single spot, 20 + 1 = 21,
        // and that short page turns load-more off.
        assertEquals(20, search(activity, "全景").size());
        assertEquals("检索到以下信息", text(activity, R.id.tvSearchTip));
        assertTrue(loadMoreOn(refresh));

        activity.onLoadMore(refresh);
        settle();
        assertEquals(21, titles(list).size());
        assertEquals("鼓浪屿VR全景", titles(list).get(20));
        assertFalse(loadMoreOn(refresh));

        assertTrue(search(activity, "金字塔").isEmpty());
        assertEquals("没有检索到信息", text(activity, R.id.tvSearchTip));
        // With no results, the empty block is shown and the result block is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llResult).getVisibility());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("  ");
        activity.findViewById(R.id.btn_search).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVipSpotNeedsMapVr() throws Exception {
        SearchScenicActivity activity = open("720yun");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first result for this keyword needs VIP, so the tap starts nothing and the VIP offer
        // dialog appears.
        search(activity, "九寨沟");
        assertNull(tap(activity, list, 0));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通VIP"));

        // A spot without the VIP mark opens ScenicActivity with no login at all.
        search(activity, "张家界");
        assertEquals(ScenicActivity.class.getName(), tap(activity, list, 0).getComponent().getClassName());

        // After setFeatures("MAP_VR") and CacheUtils.login, with settle for the login to complete,
        // the spot that was blocked above now opens.
        DataServer.setFeatures("MAP_VR");
        CacheUtils.login(app());
        settle();
        search(activity, "九寨沟");
        assertEquals(ScenicActivity.class.getName(), tap(activity, list, 0).getComponent().getClassName());
    }
}
