/*
 * Builds short hashes that tie this app's package name to its signing certificates. For each
 * signature the package manager reports, it hashes the package name and signature text together
 * and keeps an 11-character Base64 prefix of the digest. Results are collected into a list, one
 * entry per signature.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {

    public static final String TAG = "c";

    public AppSignatureHelper(Context base) {
        super(base);
    }

    /**
     * Hashes "pkg signature" with SHA-256 and returns null only if that algorithm is unavailable,
     * in which case the caller skips the entry.
     */
    private static String hashPackage(String pkg, String signature) {
        String appInfo = pkg + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();

            // Nine bytes (72 bits) Base64-encode to exactly 12 characters with no padding, and the
            // substring then keeps the first 11.
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            base64Hash = base64Hash.substring(0, 11);

            Log.d(TAG, String.format("pkg: %s -- hash: %s", pkg, base64Hash));
            return base64Hash;

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }

    public ArrayList<String> getSignatureHashes() {
        ArrayList<String> appCodes = new ArrayList<>();

        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = hashPackage(packageName, signature.toCharsString());

                if (hash != null) {
                    appCodes.add(String.format("%s", hash));
                }
            }
            return appCodes;

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails before the loop runs, the list comes back empty rather
            // than null.
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

}
