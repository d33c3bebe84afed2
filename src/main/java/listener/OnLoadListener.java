/*
 * Single callback telling whether a load succeeded.
 */
package listener;

public interface OnLoadListener {
    void onLoad(boolean isSuccess);
}
