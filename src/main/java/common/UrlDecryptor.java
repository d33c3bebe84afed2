package common;

/**
 * Hands the server address on as it is: nothing is decoded.
 */
public class UrlDecryptor {
    public static String decrypt(String v) {
        return v;
    }
}
