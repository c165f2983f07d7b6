/*
 * Builds a GET URL from baseUrl, a path and name/value query pairs, then parses the reply body
 * with Gson into the given ApiResponse type, reading it as UTF-8 JSON. The connection is closed
 * whether parsing succeeds or throws.
 */
package com.talletia.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * GET requests to the data server, whose base URL is the manifest's DATA_SERVER_URL.
 */
public class Http {
    static String baseUrl;

    /**
     * Query values come in name, value pairs; null values are left out.
     */
    public static <T> ApiResponse<T> get(String path, TypeToken<ApiResponse<T>> type, Object... query) throws IOException {
        StringBuilder url = new StringBuilder(baseUrl).append(path).append('?');
        // Steps two at a time, so query must hold an even count of values, each name followed by
        // its value.
        for (int i = 0; i < query.length; i += 2) {
            if (query[i + 1] != null) {
                // Example: path "list" with query ("page", 2, "tag", null) gives baseUrl +
                // "list?page=2&", and the trailing '&' is kept.
                url.append(query[i]).append('=').append(URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8")).append('&');
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        // On an error status getInputStream throws IOException, so such replies reach the caller
        // as exceptions and never as an ApiResponse.
        try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type.getType());
        } finally {
            conn.disconnect();
        }
    }
}
