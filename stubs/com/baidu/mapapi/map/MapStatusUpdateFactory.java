// Stand-in for the Baidu map SDK's camera changes.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(s -> new MapStatus(s.target, zoom, s.rotate));
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(s -> new MapStatus(s.target, s.zoom + 1, s.rotate));
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(s -> new MapStatus(s.target, s.zoom - 1, s.rotate));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status::over);
    }
}
