/*
 * Starts activities from the screen held in BaseActivity.currentActivity, so these calls need some
 * activity to have run its onCreate first. Extras go in under the shared EXTRA key or under
 * caller-chosen names, and BaseActivity's getters read them back. open and openScreenClearTask
 * only forward to start and startClearTask, while move and moveWithFlag use the activity passed
 * in.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import base.BaseActivity;
import base.BaseDialog;
import cz.msebera.android.httpclient.NameValuePair;

/**
 * Opens screens from the current screen. The forms given an activity finish it, so Back does not
 * lead back to it.
 */
public class Navigator {
    /** Key of the single extra; BaseActivity reads it back. */
    public static final String EXTRA = "data";

    public static void start(Class<?> cls) {
        start(intent(cls));
    }

    public static void open(Class<?> cls) {
        start(cls);
    }

    public static void startClearTask(Class<?> cls) {
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the new screen becomes
        // its only activity.
        start(intent(cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void openScreenClearTask(Class<?> cls) {
        startClearTask(cls);
    }

    public static void startWithExtra(Class<?> cls, Serializable value) {
        start(intent(cls).putExtra(EXTRA, value));
    }

    public static void startWithExtras(Class<?> cls, NameValuePair... extras) {
        Intent intent = intent(cls);
        for (NameValuePair extra : extras) {
            // Each pair's value is stored as a String extra under the pair's name;
            // BaseActivity.getExtraString(name) reads it back.
            intent.putExtra(extra.getName(), extra.getValue());
        }
        start(intent);
    }

    public static void move(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // Finishing after the start removes the old screen from the back stack.
        activity.finish();
    }

    public static void moveWithFlag(Activity activity, Class<?> cls, boolean flag) {
        activity.startActivity(new Intent(activity, cls).putExtra(EXTRA, flag));
        activity.finish();
    }

    /** Closes the app's dialog shown last. */
    public static void dismissDialog() {
        // Only the dialog whose show ran last is tracked, so earlier dialogs still open are left
        // as they are.
        if (BaseDialog.shown != null) BaseDialog.shown.dismiss();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(BaseActivity.currentActivity, cls);
    }

    private static void start(Intent intent) {
        BaseActivity.currentActivity.startActivity(intent);
    }
}
