/*
 * Keeps process-wide static state and helpers: a shared application Context that most methods read
 * from, a string cache, a timestamp, and small formatters for gender and age labels. It also
 * derives a device identifier and phone number from system services, and pushes the unread count
 * to the launcher badge plus an in-app update broadcast. appContext must be assigned before any
 * method that touches it runs, or those calls throw NullPointerException.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.prefs.ChatRepository;
import app.prefs.PrefsManager.AppSettings;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Intro2;
import com.chat.mannam.netutil.MannamApi;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppState {
    public static boolean isForeground;
    public static Context appContext;
    public static boolean isSynced;
    public static MannamApi api;
    public static String timestamp;
    public static String pendingMessage = "";
    public static AppSettings prefs;
    public static String currentChannelId = "";
    /**
     * Read through getCachedValue, which maps a missing key or a null value to an empty string.
     */
    private static Map<String, String> cache = new HashMap<>();

    static {
        // Sets timestamp once when the class loads, as the current epoch milliseconds in decimal
        // text.
        resetTimestamp();
    }

    /**
     * Broadcasts the count together with this package's name and the launcher activity's class
     * name; the count is passed through without any bounds check.
     */
    public static void updateBadgeCount(int badgeCount) {
        String launcherClassName = Activity_Intro2.class.getName();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", appContext.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        intent.putExtra("badge_count", badgeCount);
        appContext.sendBroadcast(intent);
    }

    public static void resetTimestamp() {
        timestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * 0 gives the first label; every other value, including negatives, gives the second.
     */
    public static String genderLabel(int gender) {
        return gender == 0 ? "남" : "여";
    }

    public static int genderColor(boolean isMan) {
        return ContextCompat.getColor(appContext, isMan ? R.color.man : R.color.woman);
    }

    public static String getCachedValue(String name) {
        if (cache.get(name) == null) {
            return "";
        }
        return cache.get(name);
    }

    /**
     * For example, gender 0 and age 25 give "[남25세]".
     */
    public static String formatAgeLabel(int gender, int age) {
        return "[" + genderLabel(gender) + age + "세]";
    }

    /**
     * Picks the first non-empty identifier in a fixed order. From Android 10 on it uses
     * ANDROID_ID, else a random UUID; below that it needs READ_PHONE_STATE and tries the telephony
     * device ID, then the subscriber ID, then ANDROID_ID, then a random UUID. Without that
     * permission on older versions it returns an empty string. The UUID is not stored, so each
     * call that reaches it returns a different value.
     */
    public static String getDeviceId() {
        String deviceId = "";
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10
            String android_id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (isNotEmpty(android_id)) {
                deviceId = android_id;
            } else {
                deviceId = UUID.randomUUID().toString();
            }
        } else {
            boolean grantedPhone = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (grantedPhone) {
                String phone = telephony.getDeviceId();
                String subscriberId = telephony.getSubscriberId();
                if (isNotEmpty(phone)) {
                    deviceId = phone;
                } else if (isNotEmpty(subscriberId)) {
                    deviceId = subscriberId;
                } else {
                    String android_id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (isNotEmpty(android_id)) {
                        deviceId = android_id;
                    } else {
                        deviceId = UUID.randomUUID().toString();
                    }
                }
            }
        }
        return deviceId;
    }

    public static String formatNameWithAge(String name, int gender, int age) {
        return name + " [" + genderLabel(gender) + age + "세]";
    }

    /**
     * Both strings go through Integer.valueOf, so non-numeric or null text throws
     * NumberFormatException.
     */
    public static String formatNameWithAgeText(String name, String gender, String age) {
        return formatNameWithAge(name, Integer.valueOf(gender), Integer.valueOf(age));
    }

    /**
     * A key that was never stored still returns an empty string.
     */
    public static String removeCachedValue(String key) {
        String value = getCachedValue(key);
        cache.remove(key);
        return value;
    }

    /**
     * Any failure, such as a null line number or a missing permission, is caught and yields an
     * empty string. Every "+82" becomes "0", so "+821012" turns into "01012".
     */
    public static String getPhoneNumber() {
        String phoneNumber = "";
        try{
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = telephonyManager.getLine1Number().replace("+82","0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static void putCachedValue(String key, String value) {
        cache.put(key, value);
    }

    public static void notifyUpdate() {
        notifyUpdate(true);
    }

    /**
     * The badge always refreshes from ChatRepository's unread count; the update broadcast is
     * limited to this app's package and sent only when sayBroadcast is true.
     */
    public static void notifyUpdate(boolean sayBroadcast) {
        updateBadgeCount(ChatRepository.getUnreadCount());
        if (sayBroadcast) {
            appContext.sendBroadcast((new Intent("com.chat.mannam.ACTION_UPDATE")).setPackage("com.chat.mannam"));
        }
    }
}
