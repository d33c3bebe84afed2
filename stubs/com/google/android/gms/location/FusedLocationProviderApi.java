/* Stand-in for Play services' FusedLocationProviderApi (not served here): no update is ever requested through it, so removal has nothing to do. */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
