package listener;

import android.location.Location;

/**
 * success false comes with a null location.
 */
public interface OnLocationListener {
    /**
     * Check success before reading location.
     */
    void onLocation(boolean success, Location location);
}
