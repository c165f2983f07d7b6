package com.talletia.chiworpan.event;

import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.net.ApiResponse;
import com.talletia.net.PagedList;
import com.talletia.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * A data server answer. Each screen asks with its own event type, so that it gets only its own
 * answers; a failed request carries a response without data.
 */
public class ScenicEvent<T> extends BaseEvent {
    public ApiResponse<T> response;

    public static class SearchScenicListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class DomesticListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class GlobalListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class VRListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchWorldAddressEvent extends ScenicEvent<List<PoiBean>> {
    }

    /** ScenicListActivity's pages. */
    public static class ScenicListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }
}
