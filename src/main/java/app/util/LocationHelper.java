/*
 * Obtains device locations through Google Play services and reports them to an OnLocationListener.
 * start records the activity, callback and mode, then either requests locations at once or
 * connects the GoogleApiClient, whose onConnected does the same. That request refreshes
 * lastLocation from the last known fix and, if a location permission is granted, subscribes to
 * high-accuracy updates; each result updates lastLocation and reaches the callback. Connection
 * suspension or failure reports false with a null location.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import listener.OnLocationListener;

public class LocationHelper {
    private boolean keepUpdating = false;
    private boolean requested = false;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    public Location lastLocation;
    private OnLocationListener callback;
    private FusedLocationProviderClient fusedClient;
    private Activity activity;
    private LocationCallback locationCallback;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!keepUpdating) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            }

            lastLocation = location;
            if (callback != null) {
                callback.onLocation(true, lastLocation);
                if (!keepUpdating) {
                    callback = null;
                }
            }
        }
    };
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            requestLastLocation();
        }

        @Override
        public void onConnectionSuspended(int i) {
            // A suspended connection reports failure but keeps the callback, so a later location
            // can still reach it.
            if (callback != null) {
                callback.onLocation(false, null);
            }
        }
    };
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            if (callback != null) {
                callback.onLocation(false, null);
            }
        }
    };

    @SuppressLint("RestrictedApi")
    public LocationHelper() {
        // Uses AppState.appContext, so that context must be set before a LocationHelper is
        // created.
        apiClient = new GoogleApiClient.Builder(AppState.appContext)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(LocationServices.API)
                .build();

        locationRequest = LocationRequest.create();
        // Updates are asked for every 10 seconds and accepted no more often than every 5 seconds.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // If not listening, the updates stop and the callback is cleared after the first delivered
        // location.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if (!keepUpdating) {
                    fusedClient.removeLocationUpdates(locationCallback);
                }
                // A single result may carry several locations; in one-shot mode only the first
                // reaches the callback, yet lastLocation ends at the last one in the list.
                for (Location location : locationResult.getLocations()) {
                    lastLocation = location;
                    if (callback != null) {
                        callback.onLocation(true, lastLocation);
                        if (!keepUpdating) {
                            callback = null;
                        }
                    }
                }
            }
        };
    }

    /**
     * Creates a fresh fused client on each call, and locationCallback's removal uses whichever
     * client is current. The last known fix only updates lastLocation, never the callback, and is
     * skipped when null.
     */
    private void requestLastLocation() {
        fusedClient = LocationServices.getFusedLocationProviderClient(AppState.appContext);
        fusedClient.getLastLocation().addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    lastLocation = location;
                }
            }
        });

        requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without fine or coarse permission nothing is requested and the callback is never called.
        if (granted) {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * activity must be non-null, since it scopes the last-location listener and is used for the
     * permission check. Calling again replaces the callback and mode; returns this for chaining.
     */
    public LocationHelper start(final Activity activity, final OnLocationListener callback, boolean listen) {
        this.activity = activity;
        this.keepUpdating = listen;
        this.callback = callback;

        if (apiClient.isConnected()) {
            requestLastLocation();
        } else {
            apiClient.connect();
        }

        return this;
    }
}
