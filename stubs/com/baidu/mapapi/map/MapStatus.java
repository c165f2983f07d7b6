// Stand-in for the Baidu map SDK's camera: centre, zoom and rotation. A builder's unset values keep
// the map's own.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the Baidu SDK's MapStatus and its Builder, this stub holds no overlook (tilt).
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;

    MapStatus(LatLng target, float zoom, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
    }

    MapStatus over(MapStatus current) {
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom, Float.isNaN(rotate) ? current.rotate : rotate);
    }

    public static class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float rotate = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate);
        }
    }
}
