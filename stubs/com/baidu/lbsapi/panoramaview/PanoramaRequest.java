// Stand-in for the Baidu panorama service: a look-up answers from panoramas.tsv beside this class
// (pid, latitude, longitude) with the nearest panorama point within 500 m, or with none.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PanoramaRequest {
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        String pid = null;
        double nearest = 500;
        try {
            // The real service answers over the network; this stub reads a path relative to the
            // working directory, and if the file cannot be read the answer has no panorama.
            for (String line : Files.readAllLines(Paths.get("stubs/com/baidu/lbsapi/panoramaview/panoramas.tsv"))) {
                String[] point = line.split("\t");
                double metres = distance(latitude, longitude, Double.parseDouble(point[1]), Double.parseDouble(point[2]));
                if (metres <= nearest) {
                    nearest = metres;
                    pid = point[0];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BaiduPanoData(pid);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
