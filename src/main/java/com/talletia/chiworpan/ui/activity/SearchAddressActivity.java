/*
 * Lets the user search addresses by keyword, either within a chosen city or worldwide, and shows
 * the results in a list that loads further pages on scroll. A search can start from the keyboard
 * action, the search button, a city pick in the dialog or the refresh layout. Each of these goes
 * through search(), which reads the edit text, sets isRequesting and calls SearchApi.searchAddress
 * with a new SearchWorldAddressEvent. The reply arrives on the main thread in the EventBus
 * subscriber, which clears the flag and passes the list to onSearchResult. pageIndex is shared by
 * these steps: 0 means a fresh page that replaces the adapter data, and any higher value appends.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talletia.chiworpan.BaseApplication;
import com.talletia.chiworpan.api.BaiduSearchApi;
import com.talletia.chiworpan.api.SearchApi;
import com.talletia.chiworpan.listener.SearchResultListener;
import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.chiworpan.view.dialog.ChangeCityDialog;
import com.talletia.chiworpan.databinding.ActivitySearchAddressBinding;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.chiworpan.ui.adapter.SearchAdapter;
import com.talletia.net.util.PublicUtil;
import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> implements View.OnClickListener, SearchAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private SearchAdapter mAdapter;
    private BaiduSearchApi searchBaiduAPI;
    private String keyword = "";
    /**
     * false means the search is bound to mCity. Only the range switch in onClick changes this
     * flag.
     */
    private boolean isSearchInternational = false;
    private ChangeCityDialog searchChangeCityDialog;
    /**
     * City sent with every search. Only setCity assigns it, so it stays null until a city is
     * picked in the dialog.
     */
    private String mCity;

    /**
     * Starts the screen with no extras, so every field begins at its default.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public void initView() {
        super.initView();
        // Created here and released in onDestroy.
        searchBaiduAPI = new BaiduSearchApi();

        viewBinding.tvCity.setText(mCity);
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
                // The clear icon shows only while there is text. The tip is reset when the field
                // becomes empty, but typing again does not change it.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    viewBinding.tvSearchTip.setText("还未输入地址信息");
                }
            }
        });

        // 搜索
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

    }

    private void initViews() {
        // The city row starts hidden. Only the range toggle in onClick can make it visible.
        viewBinding.llCity.setVisibility(View.GONE);

        viewBinding.llChange.setOnClickListener(this);
        viewBinding.llChangeCity.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so paging on this screen runs through load-more only.
        viewBinding.refreshLayout.setEnableRefresh(false);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchAddressActivity.this));
        // The adapter gets this activity as its item listener, so a tap reaches onItemClick.
        mAdapter = new SearchAdapter(this);
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        initSearchViews();

    }

    /**
     * Set in search() and cleared only when the EventBus reply arrives, so at most one address
     * request is pending. Any search attempted in between returns without effect.
     */
    private boolean isRequesting;

    /**
     * A Search or Done action, or a key event with the Enter code, closes the keyboard and starts
     * a fresh search from page 0.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter also counts. Returning true consumes the key so the IME does not act on
        // it again.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PublicUtil.closeKeyboard(viewBinding.etSearch, this);
            search(false);
            return true;
        }
        return false;
    }

    /**
     * Zero-based page number sent with each request. Fresh searches reset it to 0 and onLoadMore
     * raises it by one. pageSize is used only to judge whether a page came back full.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    /**
     * Called from the city dialog. It stores and shows the city, unchecks the current-city box
     * when the city differs from the located one, then searches again from page 0.
     */
    private void setCity(String city) {
        viewBinding.tvCity.setText(mCity = city);

        if (!mCity.equals(BaseApplication.currentLocation.getCity())) {
            viewBinding.cbCurrentCity.setChecked(false);
        }

        search(false);
    }

    /**
     * A non-empty first page replaces the adapter data and later pages are appended. A null or
     * empty first page hides the list; a null or empty list shows a toast, whatever page was
     * asked for.
     */
    private void onSearchResult(List<PoiBean> pois) {
        if (pois != null && !pois.isEmpty()) {
            if (pageIndex == 0) {
                mAdapter.setData(pois);
                viewBinding.refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(pois);
                viewBinding.refreshLayout.finishLoadMore();
            }

            viewBinding.tvSearchTip.setText("检索到以下信息");
            viewBinding.refreshLayout.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages come back full: 20 results keep it on, 12 turn
            // it off.
            viewBinding.refreshLayout.setEnableLoadMore(pois.size() >= pageSize);
        } else {
            // An empty later page leaves the existing list and tip in place. Only an empty page 0
            // switches to the empty state.
            if (pageIndex == 0) {
                viewBinding.refreshLayout.setVisibility(View.GONE);

                viewBinding.tvSearchTip.setText("没有检索到信息");
            }

            // Both finish calls are made because this branch does not track which gesture started
            // the request.
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When isLoadMore is false, the page resets to 0 before any check, so even a call that is then
     * skipped leaves the page at 0. Text that is empty or only whitespace returns without a
     * request or a progress dialog.
     */
    private void search(boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 0;
        }
        String keyword = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        showProgress();

        // The request carries the range flag, the city, the keyword and the page. The result does
        // not come back as a return value; it arrives as this event type in
        // processStreetViewListData.
        SearchApi.searchAddress(isSearchInternational, mCity, keyword, pageIndex, new ScenicEvent.SearchWorldAddressEvent());
    }

    /**
     * The dialog is built once and then reused. Before each show it is given the current city.
     */
    private void showChangeCityDialog() {
        if (searchChangeCityDialog == null) {
            searchChangeCityDialog = new ChangeCityDialog(SearchAddressActivity.this);
            searchChangeCityDialog.setOnCitySelectedListener(city -> {
                setCity(city);
            });
        }
        searchChangeCityDialog.setCurrentCity(mCity);
        searchChangeCityDialog.show();
    }

    /**
     * Runs on the main thread for each SearchWorldAddressEvent that arrives while this screen is
     * registered. It clears the busy flag first so the next search can start. A failed event is
     * passed on as null, which leads to the empty-result handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(ScenicEvent.SearchWorldAddressEvent event) {
        closeProgress();
        isRequesting = false;
        if (event.success) {
            onSearchResult(event.response.getData());
        } else {
            onSearchResult(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button rejects only empty text. search() then rejects text that is only
            // whitespace.
            case R.id.btn_search:
                String searchKey = viewBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    return;
                }

                keyword = searchKey;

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
                // The range is decided by the label text, not by isSearchInternational. The label
                // 国内 switches to 全球, turns the worldwide search on and hides the city row; any
                // other label switches back to 国内 and shows the row.
                if (viewBinding.tvSearchRange.getText().toString().equals("国内")) {
                    viewBinding.tvSearchRange.setText("全球");
                    isSearchInternational = true;
                    viewBinding.llCity.setVisibility(View.GONE);
                } else {
                    viewBinding.tvSearchRange.setText("国内");
                    isSearchInternational = false;
                    viewBinding.llCity.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.llChangeCity:
                showChangeCityDialog();
                break;
        }
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    /**
     * Returns true; onResume uses mAD to bind the ad container.
     */
    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds the ad again every time the screen resumes.
        mAD.bindAd(viewBinding.adContainer, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initView created the
        // API.
        if (searchBaiduAPI != null) {
            searchBaiduAPI.release();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts the search from the first page.
        pageIndex = 0;
        search(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the call, and search(true) keeps that value instead of
        // resetting it.
        pageIndex++;
        search(true);
    }

    @Override
    public void onItemClick(PoiBean poi) {
        // Opens the detail screen for the tapped result.
        PoiActivity.startIntent(this, poi);
    }

    private SearchResultListener onSearchResultListener = new SearchResultListener() {

    };

}
