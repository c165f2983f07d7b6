/*
 * Shows a tagged list of scenic spots in a two-column grid, by default the international list,
 * fetched page by page through ScenicApi. Each request keeps its new GlobalListMessageEvent in
 * listEvent, and only the reply carrying that same object is shown, so stale replies are dropped.
 * Refresh resets to page 0 and replaces the grid; load-more appends the next page. After every
 * reply, the first item is passed to the hosting HomeActivity.
 */
package com.talletia.chiworpan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talletia.chiworpan.api.ScenicApi;
import com.talletia.chiworpan.databinding.FragmentVrScenicBinding;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.chiworpan.ui.activity.HomeActivity;
import com.talletia.chiworpan.ui.activity.ScenicActivity;
import com.talletia.chiworpan.ui.adapter.ScenicAdapter;
import com.talletia.net.CacheUtils;
import com.talletia.net.PagedList;
import com.talletia.net.common.dto.SearchScenicDto;
import com.talletia.net.common.vo.ScenicSpotVO;
import com.talletia.net.constants.FeatureEnum;
import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWorldScenicFragment extends BaseFragment<FragmentVrScenicBinding> implements OnLoadMoreListener,
        OnRefreshListener {
    private ScenicAdapter worldAdapter;
    private String tag;
    /**
     * At 0 the next reply replaces the grid's items; any higher value appends them.
     */
    private int pageIndex = 0;
    /** The request this page waits for; replies to other pages' requests are not its own. */
    private ScenicEvent.GlobalListMessageEvent listEvent;

    private void loadWorldScenicList() {
        showLoading();
        SearchScenicDto dto = new SearchScenicDto();
        // True only for the tag google, which is also this list's default, so most instances
        // search internationally.
        dto.setInternational("google".equals(tag));
        dto.setTag(tag);
        dto.setPageIndex(pageIndex);
        // The reply comes back to getStreetListEvent through the GlobalListMessageEvent it was
        // sent with, kept apart from the VR list's event type.
        ScenicApi.searchScenic(dto, listEvent = new ScenicEvent.GlobalListMessageEvent());
    }

    /**
     * Loading is hidden whether or not the reply carries content. The first grid item, if there is
     * one, goes to the host, which must be a HomeActivity.
     */
    private void showWorldScenicList(PagedList<ScenicSpotVO> vos) {
        hideLoading();
        if (null != vos && null != vos.getContent()) {
            List<ScenicSpotVO> entities = vos.getContent();
            if (pageIndex == 0) {
                worldAdapter.setItems(entities);
            } else {
                worldAdapter.addItems(entities);
            }
        }
        if (worldAdapter.getItemCount() > 0) {
            ((HomeActivity) requireActivity()).setScenicSpotVO(worldAdapter.getItems().get(0));
        }
    }

    private void initWorldRecyclerView() {
        // Two-column grid whose taps go to onWorldItemClick.
        worldAdapter = new ScenicAdapter(this::onWorldItemClick);
        binding.recyclerView.setAdapter(worldAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
    }

    private void onWorldItemClick(ScenicSpotVO spotVO) {
        // VIP spots are blocked with the VIP dialog only when payment applies and MAP_VR is not
        // allowed; all other spots open directly.
        if (spotVO.isVip()) {
            if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
                return;
            }
        }
        ScenicActivity.startMe(requireActivity(), spotVO);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vr_scenic;
    }

    public static HomeWorldScenicFragment newWorldInstance(String tag) {
        HomeWorldScenicFragment fragment = new HomeWorldScenicFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.GlobalListMessageEvent event) {
        // Reference equality: a reply sent for an earlier or different request is not shown.
        if (event != listEvent) return;
        showWorldScenicList(event.response.getData());
    }

    @Override
    protected void initView() {
        super.initView();
        if (null != getArguments()) {
            // Arguments without a tag give google; with no arguments at all the tag stays null and
            // the search is not international.
            tag = getArguments().getString("tag", "google");
        }
        initWorldRecyclerView();
        loadWorldScenicList();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so a load-more from page 2 asks for page 3 and appends
        // it.
        pageIndex++;
        loadWorldScenicList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes showWorldScenicList replace the grid instead of appending.
        pageIndex = 0;
        loadWorldScenicList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
