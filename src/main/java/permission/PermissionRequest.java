/*
 * Each setter returns the request itself, so a caller sets the listener, message and permissions
 * and then calls start. A static slot holds the request that is waiting for the system's answer.
 * Start fills that slot, and the static onRequestPermissionsResult empties it before making any
 * callback.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import grant.PermissionListener;

/**
 * Asks the current activity for permissions: all granted → onGranted(); otherwise the missing ones
 * are requested, and the answer (through BaseActivity) gives onGranted() or, with the message
 * shown, onDenied(list).
 */
public class PermissionRequest {

    /**
     * Results that carry any other request code are ignored by the handler.
     */
    private static final int REQUEST_CODE = 3000;
    /**
     * Filled only when a prompt is really made, so a start that finds everything already granted
     * leaves it untouched.
     */
    private static PermissionRequest pending;
    private PermissionListener listener;
    /**
     * A string resource id, passed to Toast.makeText when at least one permission is denied.
     */
    private int message;
    /**
     * Must be set before start runs, and so must the listener.
     */
    private String[] permissions;

    public static PermissionRequest builder() {
        return new PermissionRequest();
    }

    public PermissionRequest setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest setMessage(int message) {
        this.message = message;
        return this;
    }

    public PermissionRequest withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void start() {
        Activity activity = BaseActivity.currentActivity;
        List<String> missing = new ArrayList<>();
        // Only permissions not yet granted are requested: asking for two while one is already held
        // prompts for the other alone.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            // Called synchronously, with no prompt, whenever nothing is missing, including when
            // the array is empty.
            listener.onGranted();
            return;
        }
        pending = this;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionRequest request = pending;
        // Cleared before any callback, so a listener that starts a new request does not have its
        // slot wiped afterwards.
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) {
            request.listener.onGranted();
            return;
        }
        // The toast uses whichever activity is current when the answer arrives.
        Toast.makeText(BaseActivity.currentActivity, request.message, Toast.LENGTH_LONG).show();
        request.listener.onDenied(denied);
    }
}
