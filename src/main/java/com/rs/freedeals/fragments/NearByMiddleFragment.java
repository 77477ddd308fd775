/*
 * Finds the device's position and stores it as latitude and longitude strings. On each resume
 * without coordinates, it reads the last known location if both location permissions are granted
 * and GPS is on. The gps_on_txt button asks for permission, or, if it is already held, registers a
 * GpsLocationReceiver for provider changes and opens the location settings. When that receiver
 * reports GPS on, getLatLong runs. setInitialData only stores its arguments.
 */
package com.rs.freedeals.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.rs.freedeals.R;
import com.rs.freedeals.retrofit.model.listDataModel.Forum;
import com.rs.freedeals.retrofit.model.listDataModel.ListDatum;
import com.rs.freedeals.utils.GpsLocationReceiver;

import java.util.List;

public class NearByMiddleFragment extends Fragment implements View.OnClickListener, GpsLocationReceiver.GPSstatusInterface {
    ListDatum listDatum;
    TextView gps_txt;
    ProgressBar progressBar;
    LinearLayout gps_off_layout;
    String catId;
    List<Forum> forum;

    public void setInitialData(ListDatum listDatum, List<Forum> forum, String catId) {
        this.listDatum = listDatum;
        this.catId = catId;
        this.forum = forum;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.near_by_middle_fragment, container, false);
        gps_off_layout = view.findViewById(R.id.gps_off_layout);
        gps_txt = view.findViewById(R.id.gps_txt);
        progressBar = view.findViewById(R.id.progressBar);
        TextView gps_onTxt = view.findViewById(R.id.gps_on_txt);
        gps_onTxt.setOnClickListener(this);
        return view;
    }

    /**
     * An empty pair means no position has been stored yet.
     */
    String lattitude = "", longitude = "";

    @Override
    public void onResume() {
        super.onResume();
        // Once any coordinates are stored, including the fallback ones, later resumes skip the
        // check.
        if (lattitude.equals("") && longitude.equals(""))
            initialLocationCheck();
    }

    GpsLocationReceiver gpsReceiver;
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration made from the button. Setting the field to null stops a
        // second unregister and makes the next registration start fresh.
        if(gpsReceiver!=null) {
            getActivity().unregisterReceiver(gpsReceiver);
            gpsReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gps_on_txt:
                checkLocationPermission();
                break;
        }
    }

    private void initialLocationCheck() {
        // Reads the location only if both permissions are granted and GPS is on; otherwise it
        // waits for the button.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled;
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps_enabled) {
                getLatLong();
            }
        }
    }

    private void checkLocationPermission() {
        // The permission is requested only when both are denied, by this fragment so that its
        // onRequestPermissionsResult gets the answer. Request code 1 must match the check there.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            // The receiver is registered before the settings screen opens, so switching GPS on
            // there is heard.
            registeredLocationBroadcastReciever();
            gpsIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, which is ACCESS_FINE_LOCATION, the only permission
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registeredLocationBroadcastReciever();
                gpsIntent();
            }
        }
    }

    private void gpsIntent() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void registeredLocationBroadcastReciever() {
        if (gpsReceiver == null)
            gpsReceiver = new GpsLocationReceiver();
        // Set on every registration, so the receiver reports to this fragment.
        gpsReceiver.gpsStatusInterface = this;
        // PROVIDERS_CHANGED_ACTION is broadcast when a location provider is switched on or off.
        getActivity().registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    public void gpsStatus(boolean isGPSEnable) {
        // turn on GPS
        if (isGPSEnable) {
            getLatLong();
        } else {
            // turn off GPS
            if (lattitude.equals("") && longitude.equals("")) {

            }
        }
    }

    private void getLatLong() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // getLastLocation needs at least one of the two permissions.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Listeners bound to the activity are removed when it stops, so a late result is not
        // delivered to a stopped screen.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // There is no cached location, for example right after GPS is turned on. Fixed
                // coordinates are stored instead, and these also stop onResume from checking
                // again.
                if (location == null) {
                    // fallback coordinates when no last location is known
                    lattitude = "30.710219793494478";
                    longitude = "76.70310974371091";
                } else {
                    lattitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                }

            }
        }).addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed lookup leaves both coordinates empty, so the next resume tries again.
                Log.e("abcd", "fail");
            }
        });
    }

    public interface getUserLocation {
        void getNearByLocation();
    }
}
