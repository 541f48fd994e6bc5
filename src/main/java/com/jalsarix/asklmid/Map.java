/*
 * Shows a map with one marker at coordinates passed in the intent. onCreate stores the
 * "coordinates" extra split on commas, along with the "address" extra, then asks the map fragment
 * for its map. onMapReady runs later with that map and reads those fields, so they must be filled
 * first, which onCreate does before it calls getMapAsync.
 */
package com.jalsarix.asklmid;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Map extends FragmentActivity implements OnMapReadyCallback {
    String[] coord;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);


        Bundle extras = getIntent().getExtras();
        // For "37.5,127.0", coord becomes ["37.5", "127.0"]; onMapReady reads only the first two
        // parts.
        coord = extras.getString("coordinates").split(",");
        address = extras.getString("address");


        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map1);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng ny = new LatLng(Double.parseDouble(coord[0]),Double.parseDouble(coord[1]));
        MarkerOptions marker = new MarkerOptions();
        marker.position(ny);
        marker.title("한빛예배당");
        marker.snippet(address);
        map.addMarker(marker);
        map.moveCamera(CameraUpdateFactory.newLatLng(ny));
        // moveCamera centers on the marker at once, then the animation zooms to level 15 around
        // that center.
        map.animateCamera(CameraUpdateFactory.zoomTo(15));
    }

}
