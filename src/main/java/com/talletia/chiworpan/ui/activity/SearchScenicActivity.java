/*
 * Searches scenic spots by keyword and shows them in a two-column grid with pull-to-refresh and
 * load-more. The launch extras fix the source: the tag chooses the hint and range label, and the
 * 720yun tag hides the range switch and is sent as a filter. search() builds a SearchScenicDto
 * from the edit text, the range flag and pageIndex, marks isRequesting and sends it through
 * ScenicApi. The reply comes back on the main thread as a SearchScenicListMessageEvent, whose
 * handler clears the flag, fills or extends the adapter and toggles the empty and result panes.
 * Tapping a spot opens it, after a VIP check when payment applies.
 */
package com.talletia.chiworpan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talletia.chiworpan.api.ScenicApi;
import com.talletia.chiworpan.databinding.ActivitySearchScenicBinding;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.chiworpan.ui.adapter.ScenicAdapter;
import com.talletia.net.CacheUtils;
import com.talletia.net.PagedList;
import com.talletia.net.common.dto.SearchScenicDto;
import com.talletia.net.common.vo.ScenicSpotVO;
import com.talletia.net.constants.FeatureEnum;
import com.talletia.net.util.PublicUtil;
import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchScenicActivity extends BaseActivity<ActivitySearchScenicBinding> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private boolean isSearchInternational;
    private String searchTag;
    private int pageIndex = 0;
    private int pageSize = 20;
    private ScenicAdapter scenicAdapter;

    /**
     * Both extras are read back in initView. A null tag falls through to the generic hint.
     */
    public static void startMe(Context context, boolean isSearchInternational, String tag) {
        Intent intent = new Intent(context, SearchScenicActivity.class);
        intent.putExtra("isSearchInternational", isSearchInternational);
        intent.putExtra("searchTag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_scenic;
    }

    @Override
    public void initView() {
        super.initView();

        if (getIntent() != null) {
            // If the extras are missing, the flag stays false and the tag stays null.
            isSearchInternational = getIntent().getBooleanExtra("isSearchInternational", false);
            searchTag = getIntent().getStringExtra("searchTag");
        }


        viewBinding.llChange.setVisibility(View.VISIBLE);
        viewBinding.changeDivider.setVisibility(View.VISIBLE);

        // These tag comparisons are case-sensitive, while search() matches 720yun ignoring case.
        if ("baidu".equals(searchTag)) {//国内
            viewBinding.etSearch.setHint("搜索国内景点");
            viewBinding.tvSearchRange.setText("国内");
        } else if ("google".equals(searchTag)) {//国外
            viewBinding.etSearch.setHint("搜索外国景点");

            viewBinding.tvSearchRange.setText("国外");
        } else if ("720yun".equals(searchTag)) {//vr
            viewBinding.etSearch.setHint("搜索VR全景");
            // For VR search the range switch and its divider are hidden, so the range flag stays
            // as it was at launch.
            viewBinding.llChange.setVisibility(View.GONE);
            viewBinding.changeDivider.setVisibility(View.GONE);
        } else {
            viewBinding.etSearch.setHint("输入关键字");
        }
        initViews();
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The tip is reset only when the field becomes empty. The clear icon follows
                // whether any text is present.
                if (s.length() == 0) {
                    viewBinding.tvSearchTip.setText("还未输入信息");
                }
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 搜索
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A Search or Done action, or an Enter key event, closes the keyboard and starts a
                // fresh search. Returning true consumes the event.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, SearchScenicActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void initViews() {
        viewBinding.llChange.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);

        // Both gestures are on from the start. After each reply, load-more is turned on or off
        // depending on whether the last page was full.
        viewBinding.refreshLayout.setEnableLoadMore(true);
        viewBinding.refreshLayout.setEnableRefresh(true);

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Taps on a grid item go to onScenicClick.
        scenicAdapter = new ScenicAdapter(vo -> {
            onScenicClick(vo);
        });
        viewBinding.recyclerView.setAdapter(scenicAdapter);

        initSearchViews();
    }

    /**
     * Spots that are not VIP, and any spot when no payment is needed, open directly. A VIP spot
     * opens only when the MAP_VR feature can be used; otherwise the VIP dialog is shown.
     */
    private void onScenicClick(ScenicSpotVO vo) {
        if (vo.isVip() && CacheUtils.isNeedPay()) {
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                ScenicActivity.startMe(SearchScenicActivity.this, vo);
            } else {
                // 购买vip
                showVipDialog();
            }
        } else {
            ScenicActivity.startMe(SearchScenicActivity.this, vo);
        }
    }

    /**
     * Set in search() and cleared when the reply event arrives, which keeps at most one request
     * pending.
     */
    private boolean isRequesting;

    /**
     * When isLoadMore is false, the page resets to 0 before the input is checked.
     */
    private void search(boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 0;
        }
        String keyword = viewBinding.etSearch.getText().toString();
        // Blank input returns before the busy flag is set, after making the same finishLoadMore()
        // and finishRefresh() calls as the result handler.
        if (TextUtils.isEmpty(keyword.trim())) {
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
            return;
        }

        // A call made while a request is pending returns without finishing the refresh layout. The
        // first request's handler later stops both spinners.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        showProgress();

        SearchScenicDto scenicDto = new SearchScenicDto();
        scenicDto.setInternational(isSearchInternational);
        // User uploads are excluded from results. The tag filter is sent only for 720yun, matched
        // ignoring case.
        scenicDto.setUserUpload(false);
        scenicDto.setKeyword(keyword);
        if ("720yun".equalsIgnoreCase(searchTag)) {
            scenicDto.setTag(searchTag);
        }
        // Zero-based page number. It becomes 0 on fresh searches and rises by one on each
        // load-more.
        scenicDto.setPageIndex(pageIndex);
        ScenicApi.searchScenic(scenicDto, new ScenicEvent.SearchScenicListMessageEvent());
    }

    /**
     * Runs on the main thread for each SearchScenicListMessageEvent. The adapter changes only when
     * the response holds a page with non-null content; otherwise the previous items stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.SearchScenicListMessageEvent event) {
        closeProgress();
        isRequesting = false;
        if (event != null) {
            PagedList<ScenicSpotVO> result = event.response.getData();
            if (result != null && result.getContent() != null) {
                List<ScenicSpotVO> data = result.getContent();
                // Page 0 replaces the grid contents, and any later page is appended.
                if (pageIndex == 0) {
                    scenicAdapter.setData(data);
                } else {
                    scenicAdapter.addData(data);
                }

                // Load-more stays on only after a full page: 20 items keep it on, 7 turn it off.
                viewBinding.refreshLayout.setEnableLoadMore(data != null && data.size() >= pageSize);
                if (data == null || data.isEmpty()) {
                    viewBinding.tvSearchTip.setText("没有检索到信息");
                } else {
                    viewBinding.tvSearchTip.setText("检索到以下信息");
                }
            }
        }
        // Both spinners stop on every reply, whichever gesture started the request.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();

        // The panes depend on the adapter's total count, not on the last page, so an empty page 3
        // after 40 items still shows the results pane.
        viewBinding.llEmpty.setVisibility(scenicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.llResult.setVisibility(scenicAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button rejects only empty text. search() also rejects text that is only
            // whitespace.
            case R.id.btn_search:
                String searchKey = viewBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                search(false);
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                finish();
                break;
            case R.id.iv_clear:
                viewBinding.etSearch.setText("");
                break;

            case R.id.llChange:
                // The range is decided by the label text: 国内 becomes 国外 with the international
                // search on, and any other label becomes 国内 with it off. The current results stay
                // until the next search.
                if (viewBinding.tvSearchRange.getText().toString().equals("国内")) {
                    viewBinding.tvSearchRange.setText("国外");
                    viewBinding.etSearch.setHint("搜索国外景点");
                    isSearchInternational = true;
                } else {
                    viewBinding.tvSearchRange.setText("国内");
                    viewBinding.etSearch.setHint("搜索国内景点");
                    isSearchInternational = false;
                }
                break;
        }
    }

    @Override
    public boolean initEventBus() {
        // Returns true; the @Subscribe handler depends on the EventBus registration.
        return true;
    }

    @Override
    public boolean initADControl() {
        // Returns true; onResume uses mAD to bind the ad container.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds the ad again every time the screen resumes.
        mAD.bindAd(viewBinding.adContainer, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts the search from the first page.
        pageIndex = 0;
        search(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced first, and search(true) keeps that value.
        pageIndex++;
        search(true);
    }
}
