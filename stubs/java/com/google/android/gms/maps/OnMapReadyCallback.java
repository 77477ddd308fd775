/*
 * Stand-in for the maps library (a renderer that can't be had here): the map-ready callback.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
