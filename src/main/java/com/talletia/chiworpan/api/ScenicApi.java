package com.talletia.chiworpan.api;

import com.google.gson.reflect.TypeToken;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.net.ApiResponse;
import com.talletia.net.AppExecutors;
import com.talletia.net.Http;
import com.talletia.net.PagedList;
import com.talletia.net.common.dto.SearchScenicDto;
import com.talletia.net.common.vo.ScenicSpotVO;

import org.greenrobot.eventbus.EventBus;

public class ScenicApi {

    /**
     * Searches the data server's scenic spots off the main thread and posts the event with the page.
     */
    public static void searchScenic(SearchScenicDto dto, ScenicEvent<PagedList<ScenicSpotVO>> event) {
        get("scenic/search", new TypeToken<ApiResponse<PagedList<ScenicSpotVO>>>() {
                }, event, "tag", dto.getTag(), "international", dto.getInternational(), "userUpload", dto.getUserUpload(),
                "keyword", dto.getKeyword(), "pageIndex", dto.getPageIndex(), "pageSize", dto.getPageSize());
    }

    /**
     * Asks the data server off the main thread, then posts the event with its answer; a failed
     * request gives a response without data.
     */
    static <T> void get(String path, TypeToken<ApiResponse<T>> type, ScenicEvent<T> event, Object... query) {
        AppExecutors.runNetworkIO(() -> {
            try {
                event.response = Http.get(path, type, query);
                event.success = event.response.isSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                event.response = new ApiResponse<>();
            }
            EventBus.getDefault().post(event);
        });
    }
}
