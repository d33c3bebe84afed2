/*
 * Compresses the image at a path into two JPEG byte arrays. The first goes up as the profile
 * image, and the second as the thumbnail only after the first succeeds. A failed compress or a
 * failed request ends in one callback call. onSuccess comes after both uploads succeed and the
 * stored existing-image flag is set, and only a failed reply carrying code 400 reports onRejected.
 */
package app.util;

import android.content.Context;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import java.util.List;

/**
 * Uploads the profile photo at a path: the full JPEG, then its thumbnail.
 */
public class ImageUploader {

    public static void upload(final Context context, String path, final ImageUploadCallback callback) {
        // The ImagePicker is built with null arguments, since only its compress step is used here;
        // a null result means the image could not be compressed.
        final List<byte[]> images = new ImagePicker(null, null).compressToJpegBytes(path);
        if (images == null) {
            callback.onError(context.getString(R.string.profile_image_fail));
            return;
        }
        AppState.api.uploadProfileImage(images.get(0), new NetBase.ResponseCallback<BaseEnty>(context) {
            @Override
            public void onResult(boolean ok, BaseEnty result) {
                if (!ok) {
                    fail(context, result, callback);
                    return;
                }
                // Index 1 is the thumbnail, sent from inside the first reply so the two requests
                // never overlap.
                AppState.api.uploadProfileThumbnail(images.get(1), new NetBase.ResponseCallback<BaseEnty>(context) {
                    @Override
                    public void onResult(boolean ok, BaseEnty result) {
                        if (!ok) {
                            fail(context, result, callback);
                            return;
                        }
                        // The flag is set before notifying, so code run by onSuccess already sees
                        // the image as present.
                        AppState.prefs.setExistImage(true);
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    // A 400 reply is the server refusing the image itself.
    private static void fail(Context context, BaseEnty result, ImageUploadCallback callback) {
        if (result != null && result.responseMsgCode == 400) callback.onRejected();
        else callback.onError(context.getString(R.string.profile_image_fail));
    }

    public interface ImageUploadCallback {
        void onSuccess();

        void onError(String message);

        void onRejected();
    }
}
