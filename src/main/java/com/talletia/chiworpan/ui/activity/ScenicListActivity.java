/*
 * Pages through the scenic spots of one tag in a two-column grid with pull to refresh and
 * load-more. load sends a search for pageIndex and PAGE_SIZE with a ScenicListMessageEvent, and
 * onScenicList takes the answer on the main thread, replacing the list for page 0 and appending
 * otherwise. onRefresh resets pageIndex and onLoadMore advances it, so pageIndex always names the
 * page of the request in flight. Tapping a spot checks VIP access before opening it.
 */
package com.talletia.chiworpan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talletia.chiworpan.api.ScenicApi;
import com.talletia.chiworpan.databinding.ActivityScenicListBinding;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.chiworpan.ui.adapter.ScenicAdapter;
import com.talletia.net.CacheUtils;
import com.talletia.net.PagedList;
import com.talletia.net.common.dto.SearchScenicDto;
import com.talletia.net.common.vo.ScenicSpotVO;
import com.talletia.net.constants.FeatureEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The scenic spots of one tag ("baidu", "google" or "720yun") in a two-column paged grid.
 */
public class ScenicListActivity extends BaseActivity<ActivityScenicListBinding> implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Also the threshold for more pages: an answer with fewer items than this turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    private String tag;
    /**
     * Zero-based; 0 means the next answer replaces the grid.
     */
    private int pageIndex = 0;
    private ScenicAdapter adapter;

    public static void startMe(Context context, String tag) {
        Intent intent = new Intent(context, ScenicListActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_scenic_list;
    }

    @Override
    public void initView() {
        tag = getIntent().getStringExtra("tag");
        // "google" is titled 世界景点, "720yun" VR全景, and any other value, null included, 国内景点.
        viewBinding.tvTitle.setText("google".equals(tag) ? "世界景点" : "720yun".equals(tag) ? "VR全景" : "国内景点");
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ScenicAdapter(this::onItemClick);
        viewBinding.recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        showProgress();
        SearchScenicDto dto = new SearchScenicDto();
        // Only the "google" tag searches international spots; the tag is sent as well.
        dto.setInternational("google".equals(tag));
        dto.setTag(tag);
        dto.setPageIndex(pageIndex);
        dto.setPageSize(PAGE_SIZE);
        // The event's type routes the answer to onScenicList and not to other screens' handlers.
        ScenicApi.searchScenic(dto, new ScenicEvent.ScenicListMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScenicList(ScenicEvent.ScenicListMessageEvent event) {
        closeProgress();
        // A failed request carries a response without data, so page is null and the grid is left
        // unchanged.
        PagedList<ScenicSpotVO> page = event.response.getData();
        if (page != null && page.getContent() != null) {
            // Page 0 replaces the items after a refresh or the first load; later pages are
            // appended.
            if (pageIndex == 0) {
                adapter.setItems(page.getContent());
            } else {
                adapter.addItems(page.getContent());
            }
            // A short page is the last one.
            viewBinding.refreshLayout.setEnableLoadMore(page.getContent().size() >= PAGE_SIZE);
        }
        // Both are finished whatever the answer, so neither spinner stays running after a failure.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    private void onItemClick(ScenicSpotVO spot) {
        // VIP spots open only when payment is not required or MAP_VR is allowed.
        if (spot.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            // Blocks opening: the dialog only informs.
            showVipDialog();
            return;
        }
        ScenicActivity.startMe(this, spot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Search keeps this screen's scope: the international flag and the same tag.
                SearchScenicActivity.startMe(this, "google".equals(tag), tag);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page, so the answer replaces the list.
        pageIndex = 0;
        load();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before loading, so the request asks for the next page; for example after page 0
        // it asks for page 1, items 20 to 39.
        pageIndex++;
        load();
    }

    @Override
    public boolean initEventBus() {
        return true;
    }
}
