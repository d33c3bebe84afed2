/*
 * Stand-in for the app's decoder of its hidden server address, which is not written here: it hands
 * the setting on as it is, and nothing is decoded.
 */
package common;

public class UrlDecryptor {
    public static String decrypt(String v) {
        return v;
    }
}
