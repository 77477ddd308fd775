/*
 * Shows offers as merchant markers on a Google map and opens a merchant's detail screen when a
 * marker's info window is tapped. onCreateView inflates the map and retitles the host toolbar,
 * onActivityCreated requests the map, and onMapReady starts MarkerTask only if getOfferList
 * already supplied a non-empty list, so getOfferList must be called before the map is ready.
 * MarkerTask keeps the first offer per company name in uniqueMerchantList on a background thread
 * and hands each one to markerMethod on the UI thread, which adds the marker and moves the camera
 * for the first marker only. The info window handler finds the tapped merchant in
 * uniqueMerchantList by marker title, and the fragment forwards its lifecycle callbacks to the
 * MapView.
 */
package com.rs.freedeals.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.R;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.retrofit.model.listDataModel.Offer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFragment extends Fragment implements OnMapReadyCallback {

    MapView mMapView;
    /**
     * Assigned in onMapReady; markerMethod only runs after that, because MarkerTask is started
     * from onMapReady.
     */
    GoogleMap mMap;
    /**
     * Set only through getOfferList; if it is still null or empty when the map is ready, no
     * markers are drawn and no info window listener is registered.
     */
    List<Offer> offerList;
    /**
     * Stays null until the first marker is placed and is never reset, so it also marks whether the
     * camera has already been moved.
     */
    CameraPosition cameraPosition;
    /**
     * Filled by the background task while the info window click handler may read it. The handler
     * looks merchants up here by company name, which is the same text used as each marker's title.
     */
    List<Offer> uniqueMerchantList = Collections.synchronizedList(new ArrayList<Offer>());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.map_fragment, container, false);

        // Depends on the host activity's layout having R.id.image and R.id.fragment_title. Under
        // another host the lookup returns null.
        final ImageView toolbarImage = getActivity().findViewById(R.id.image);
        toolbarImage.setVisibility(View.GONE);
        final TextView toolbarText = getActivity().findViewById(R.id.fragment_title);
        toolbarText.setText("Near By");
        // gets the MapView from the XML layout and creates it
        mMapView = v.findViewById(R.id.mapview);
        // The MapView needs its creation call before it is used; the later lifecycle methods in
        // this class forward the matching calls.
        mMapView.onCreate(savedInstanceState);

        FloatingActionButton btn = v.findViewById(R.id.map);
        // Undoes the toolbar changes made above, leaves by popping the back stack, and sets
        // HomeMainActivity.impSaveToBackStack to false.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarImage.setVisibility(View.VISIBLE);
                toolbarText.setText("");
                getActivity().getSupportFragmentManager().popBackStack();
                HomeMainActivity.impSaveToBackStack = false;
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is requested once the activity exists, and onMapReady is called back later on
        // the main thread.
        mMapView.getMapAsync(this);
    }

    /**
     * Stores the list reference for onMapReady; the name reads like a getter, but it sets the
     * field.
     */
    void getOfferList(List<Offer> offerList) {
        this.offerList = offerList;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.mMap = googleMap;
        if ((offerList != null) && (offerList.size() > 0)) {
            new MarkerTask().execute();

            // The listener is registered only in this non-empty branch, so taps do nothing when
            // there were no offers.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {
                    try {
                        // Defaults to the first merchant: with merchants A and B, a title "C"
                        // matches nothing and A is opened. Names in the list are unique, so at
                        // most one index matches.
                        int position = 0;
                        for (int i = 0; i < uniqueMerchantList.size(); i++) {
                            if (uniqueMerchantList.get(i).getCompanyName().equals(marker.getTitle())) {
                                position = i;

                            }
                        }
                        MerchantDetailActivity fragment = new MerchantDetailActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("offerid", uniqueMerchantList.get(position).getOfferid());
                        bundle.putString("companyname", uniqueMerchantList.get(position).getCompanyName());
                        bundle.putBoolean("isNotification", true);
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Adds the detail fragment over R.id.mframe and puts it on the back stack,
                        // so Back returns to the map.
                        transaction.add(R.id.mframe, fragment, "MerchantDetailActivity");
                        transaction.addToBackStack("MerchantDetailActivity");
                        transaction.commit();

                    } catch (Exception e) {
                        // Any failure while opening, such as a detached fragment whose getActivity
                        // is null, is printed and the tap is ignored.
                        System.out.println("Map item Exception " + e.getMessage());

                    }

                }
            });

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * doInBackground filters offers off the UI thread, and each publishProgress is delivered to
     * onProgressUpdate on the UI thread, where the map may be changed.
     */
    private class MarkerTask extends AsyncTask<Void, Offer, Void> {

        @Override
        protected Void doInBackground(Void... params) {


            // Labelled so the inner match can skip straight to the next offer. For company names
            // A, B, A the list becomes A then B, only two markers are published, and the second A
            // is skipped.
            loop:
            for (Offer offer : offerList) {
                // skips the offer when its merchant is stored already, else stores it
                for (Offer merchant : uniqueMerchantList) {

                    if (merchant.getCompanyName().equals(offer.getCompanyName())) {
                        continue loop;

                    }
                }
                uniqueMerchantList.add(offer);
                publishProgress(offer);
                try {
                    // Spaces out the publications by 30 ms each, so markers appear one after
                    // another; 50 unique merchants take about 1.5 seconds. An interruption is
                    // printed and the loop goes on.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Offer... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call passes exactly one offer, so only the first value is read.
            markerMethod(values[0]);
        }
    }

    /**
     * Coordinates and category arrive as strings and are parsed here. A null or non-numeric value
     * throws into the catch, the marker is skipped, and a toast is shown for that merchant.
     */
    private void markerMethod(Offer offer) {
        try {
            MarkerOptions marker = new MarkerOptions();
            double lat = Double.parseDouble(offer.getLattitude());
            double longi = Double.parseDouble(offer.getLongitude());
            LatLng lating = new LatLng(lat, longi);
            marker.position(lating);
            marker.title(offer.getCompanyName());

            // marker icon by category type
            switch (Integer.parseInt(offer.getCatType())) {
                case 1: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.salon));

                }
                break;
                case 2: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.food));

                }
                break;
                case 3: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.discobar));

                }
                break;
                case 4: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.chemistclinic));

                }
                break;
                case 5: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.zym));

                }
                break;
                case 6: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.fun));

                }
                break;
                case 7: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.taxitravels));

                }
                break;
                case 8: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.fashion));
                }
                break;
                case 9: {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.other));
                }
                break;
            }


            mMap.addMarker(marker);

            // Only the first successfully added marker moves the camera, to zoom 12 with bearing
            // 15. Later markers keep the view where it is.
            if (cameraPosition == null) {
                cameraPosition = new CameraPosition.Builder()
                        .target(lating).zoom(12).bearing(15).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Merchant On Map Not Fetching. . . ", Toast.LENGTH_LONG).show();

        }
    }
}
