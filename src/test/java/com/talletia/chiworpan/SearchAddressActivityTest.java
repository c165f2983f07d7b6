/*
 * Robolectric tests for the address search screen. The range toggle switches between global and
 * domestic search, and the city row appears only in the domestic range, where the chosen city
 * limits results. Results come in pages of 20. An empty result sets a tip and a toast and hides
 * the list, and a result opens its place with its PoiBean. search and open are also used by
 * PanoramaTest.
 */
package com.talletia.chiworpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.chiworpan.ui.activity.PoiActivity;
import com.talletia.chiworpan.ui.activity.SearchAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchAddressActivityTest extends AppTest {

    static SearchAddressActivity open() {
        return Robolectric.setupActivity(SearchAddressActivity.class);
    }

    /**
     * The keyword is typed and the IME search action is fired, the same way the keyboard would
     * submit. After settle, the adapter's item count is returned as the number of results.
     */
    static int search(SearchAddressActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(keyword);
        ((EditText) activity.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(SearchAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRangeAndTheCityChooseWhereToSearch() throws Exception {
        SearchAddressActivity activity = open();
        // The city row is hidden at start.
        assertEquals(View.GONE, activity.findViewById(R.id.llCity).getVisibility());
        // Each llChange click flips the range label. The first click gives the global range, with
        // the city row still hidden.
        activity.findViewById(R.id.llChange).performClick();
        assertEquals("全球", text(activity, R.id.tvSearchRange));
        assertEquals(View.GONE, activity.findViewById(R.id.llCity).getVisibility());
        // The same keyword finds 1 place globally and nothing in the domestic range below.
        assertEquals(1, search(activity, "东京"));
        activity.findViewById(R.id.llChange).performClick();
        assertEquals("国内", text(activity, R.id.tvSearchRange));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCity).getVisibility());
        search(activity, "东京");
        assertEquals("没有检索到信息", text(activity, R.id.tvSearchTip));

        // In the domestic range, the current location's city limits the search, so "外" finds 3
        // results in 北京市.
        BaseApplication.currentLocation.setCity("北京市");
        assertEquals(3, search(activity, "外"));
        activity.findViewById(R.id.llChangeCity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        assertEquals("上海市", text(activity, R.id.tvCity));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbCurrentCity)).isChecked());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void resultsArePagedAndNoneIsSaid() throws Exception {
        SearchAddressActivity activity = open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // A first page of 20 leaves load-more on. The next page adds 2, making 22, and a page
        // shorter than 20 turns load-more off.
        assertEquals(20, search(activity, "北京"));
        assertEquals("检索到以下信息", text(activity, R.id.tvSearchTip));
        assertTrue(loadMoreOn(refresh));
        activity.onLoadMore(refresh);
        settle();
        assertEquals(22, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(loadMoreOn(refresh));

        // A search with no results sets the empty tip, shows a toast and hides the refresh layout
        // that holds the list.
        search(activity, "月球");
        assertEquals("没有检索到信息", text(activity, R.id.tvSearchTip));
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refresh.getVisibility());

        ((EditText) activity.findViewById(R.id.etSearch)).setText(" ");
        activity.findViewById(R.id.btn_search).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aResultOpensItsPlace() throws Exception {
        SearchAddressActivity activity = open();
        search(activity, "故宫");
        // Tapping the first result starts PoiActivity, with the place passed as the serializable
        // "poi" extra.
        Intent place = tap(activity, activity.findViewById(R.id.recyclerView), 0);
        assertEquals(PoiActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("北京市东城区景山前街4号", ((PoiBean) place.getSerializableExtra("poi")).getAddress());
    }
}
