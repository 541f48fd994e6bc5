// Stand-in for Google Maps' GoogleMap: the map is not drawn; its view lists the markers placed
// and where the camera looks.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final TextView view;
    private final StringBuilder markers = new StringBuilder();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions marker) {
        markers.append(marker.getTitle()).append(" (").append(marker.getPosition()).append(")\n")
                .append(marker.getSnippet()).append('\n');
        show();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        show();
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once, like moveCamera, while the real map animates it over time.
        moveCamera(update);
    }

    private void show() {
        view.setText(markers + "camera " + target + " zoom " + zoom);
    }
}
