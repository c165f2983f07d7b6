package com.talletia.chiworpan.api;

/**
 * The address search session of a search screen. The searches go through the data server
 * (SearchApi), so the session holds nothing that release has to free.
 */
public class BaiduSearchApi {

    public void release() {
    }
}
