package app.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import listener.OnLocationListener;

/**
 * Location through one shared LocationHelper, plus the provider checks and the distance label.
 */
public class LocationUtils {
    /**
     * Made on first request and kept, so lastLocation survives between requests.
     */
    private static LocationHelper helper;

    /**
     * Delivers one location to the listener.
     */
    public static void requestLocation(OnLocationListener listener, Activity activity) {
        if (helper == null) {
            helper = new LocationHelper();
        }
        // The same helper is restarted with the new listener each call.
        helper.start(activity, listener, false);
    }

    /**
     * Null until a location has arrived.
     */
    public static Location getLastLocation() {
        return helper == null ? null : helper.lastLocation;
    }

    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The distance between the two points in whole kilometres, e.g. "3Km".
     */
    public static String getDistanceText(double lat1, double lng1, double lat2, double lng2) {
        float[] meters = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, meters);
        // Math.round of meters / 1000: 2500 m gives "3Km", and anything under 500 m gives "0Km".
        return Math.round(meters[0] / 1000) + "Km";
    }
}
