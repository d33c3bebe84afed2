/* Stand-in for TedImagePicker's OnErrorListener (not served here). */
package gun0912.tedimagepicker.builder.listener;

public interface OnErrorListener {
    void onError(Throwable throwable);
}
