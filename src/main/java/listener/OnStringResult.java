/*
 * Hands one string result back to the caller.
 */
package listener;

public interface OnStringResult {
    void onResult(String result);
}
