package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

/**
 * Picks one photo from the gallery or the camera and hands back its path with the JPEG bytes
 * [full, thumbnail]. The result arrives through BaseActivity.onActivityResult.
 */
public class PhotoPicker {

    private static final int REQUEST_PICK = 2000;
    /**
     * Static, so only one pick runs at a time; a new pickImage replaces the previous callback and
     * uri.
     */
    private static ImagePicker picker;
    private static PhotoPickCallback callback;
    private static Uri cameraUri;

    public static void pickImage(Activity activity, boolean camera, PhotoPickCallback pickCallback) {
        picker = new ImagePicker(activity, null);
        callback = pickCallback;
        Intent intent;
        if (camera) {
            // The camera writes into a new media row, so its path can be read back like a gallery pick.
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            cameraUri = null;
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // 2000 travels through BaseActivity.onActivityResult, which passes every request here.
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || callback == null || resultCode != Activity.RESULT_OK) return;
        PhotoPickCallback cb = callback;
        // Cleared before use so a repeated result is not delivered twice.
        callback = null;
        // A camera result reads cameraUri, since the capture intent may return no data.
        String path = picker.getRealPathFromUri(cameraUri != null ? cameraUri : data.getData());
        if (AppState.isEmpty(path)) {
            cb.onPickFailed("no image path");
            return;
        }
        // onPicked always runs before onImagePath.
        cb.onPicked(path, picker.compressToJpegBytes(path));
        cb.onImagePath(path);
    }

    public interface PhotoPickCallback {
        /** bytes is null when the image could not be decoded. */
        void onPicked(String path, List<byte[]> bytes);

        default void onImagePath(String path) {
        }

        default void onPickFailed(String error) {
        }
    }
}
