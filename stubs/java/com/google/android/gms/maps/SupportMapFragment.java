/*
 * Stand-in for the maps library (a renderer that can't be had here): the map fragment, which shows
 * nothing.
 */
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
