package co.evterix.app.activity.record.replay;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A plain stand-in for Mapbox's native renderer (its library can't be had here), for the tests that
 * run Mapbox instrumented: there each native method of NativeMapView answers null or 0. This answers
 * only those whose answer the map's Java code reads: an id for each marker and line added, and the
 * renderer's start camera. The rest of Mapbox runs as it is.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    private long lastId;

    @Implementation
    protected long[] nativeAddMarkers(Marker[] markers) {
        return nextIds(markers.length);
    }

    @Implementation
    protected long[] nativeAddPolylines(Polyline[] polylines) {
        return nextIds(polylines.length);
    }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return CameraPosition.DEFAULT;
    }

    private long[] nextIds(int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = ++lastId;
        }
        return ids;
    }
}
