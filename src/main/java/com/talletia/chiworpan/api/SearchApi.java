package com.talletia.chiworpan.api;

import com.google.gson.reflect.TypeToken;
import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.chiworpan.event.ScenicEvent;
import com.talletia.net.ApiResponse;

import java.util.List;

public class SearchApi {

    /**
     * Searches places by keyword, worldwide or within the city, off the main thread, and posts the
     * event with page pageIndex (from 0) of the results.
     */
    public static void searchAddress(boolean international, String city, String keyword, int pageIndex, ScenicEvent<List<PoiBean>> event) {
        ScenicApi.get("address/search", new TypeToken<ApiResponse<List<PoiBean>>>() {
        }, event, "international", international, "city", city, "keyword", keyword, "pageIndex", pageIndex);
    }
}
