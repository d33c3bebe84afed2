/*
 * Turns image files into compressed JPEG bytes and relays picker results to a listener.
 * onActivityResult maps request codes to a file path and hands it to ImagePickListener.
 * compressToJpegBytes decodes a path with power-of-two downsampling, applies its EXIF rotation,
 * and returns a quality-90 full image followed by a 400-pixel thumbnail. pickedUri is shared
 * between result calls, so later codes depend on an earlier one having set it.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.chat.mannam.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /**
     * Built when the class loads from AppState.appContext, so that context must be set before
     * ImagePicker is first touched.
     */
    public static final String appDirectory =
            Environment.getExternalStorageDirectory()
            + AppState.appContext.getString(R.string.app_directory);

    private Activity activity;
    private Uri pickedUri;
    private Uri cameraUri;
    private ImagePickListener listener;

    public ImagePicker(Activity activity, ImagePickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;

        // Calculate the largest inSampleSizes value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        if (height > reqHeight || width > reqWidth) {
            // With height 4000, width 3000 and a 1000x1000 target, the ratios are 2000 and 1500;
            // the size doubles to 2, then 1500/2 = 750 falls below 1000 and the loop stops at 2.
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            while (!(heightRatio / inSampleSize < reqHeight || widthRatio / inSampleSize < reqWidth)) {
                inSampleSize *= 2;
            }
        }

        // Forces halving for wide images the loop left at 1: height 1600 and width 1200 give
        // ratios 800 and 600, the loop never runs, and this raises the size to 2.
        if (inSampleSize == 1 && width > 1000){
            inSampleSize = 2;
        }

        return inSampleSize;
    }

    /**
     * Only the three pure rotations map to degrees; flips, transposes and normal orientation all
     * give 0.
     */
    public int exifRotationDegrees(int exifOrientation)
    {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
        {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
        {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
        {
            return 270;
        }
        return 0;
    }

    public List<byte[]> compressToJpegBytes(String mediaPath) {
        List<byte[]> images = new ArrayList<>(2);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, so the sample size is chosen before any pixels are
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mediaPath, options);
        options.inSampleSize = calculateSampleSize(options, 1000, 1000);
        options.inJustDecodeBounds = false;

        Bitmap selectedImage = null;

        // Decode failures are only logged, leaving selectedImage null; rotateBitmap passes null
        // through and the check below then returns null instead of a list.
        try {
            selectedImage = BitmapFactory.decodeFile(mediaPath, options);
        } catch (OutOfMemoryError error) {
            Log.d("======", "OutOfMemoryError : " + error.getMessage());
        } catch (Exception ex) {
            Log.d("======", "bitmap error  : " + ex.getMessage());
        }

        // An EXIF read error is logged and the unrotated bitmap is kept.
        try {
            ExifInterface exif = new ExifInterface(mediaPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int rotationDegree = exifRotationDegrees(orientation);

            selectedImage = rotateBitmap(selectedImage, rotationDegree);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selectedImage == null) {
            Log.d("=======", "Error - Failed to decode file - ");
            return null;
        }

        int sourceWidth = selectedImage.getWidth();
        int sourceHeight = selectedImage.getHeight();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

        // Index 0 of the result holds the full-size image and index 1 the thumbnail.
        images.add(outputStream.toByteArray());

        // Convert to thumbnail
        final int thumbnailWidth = 400;
        int width = thumbnailWidth;
        int height = thumbnailWidth;

        // The longer side becomes 400 and the other keeps the ratio: 2000x1500 gives 400x300,
        // 1500x2000 gives 300x400, and a square stays 400x400.
        if (sourceWidth > sourceHeight) {
            height = (int) (sourceHeight / ((double) sourceWidth / thumbnailWidth));
        } else {
            width = (int) (sourceWidth / ((double) sourceHeight / thumbnailWidth));
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(selectedImage, width, height, true);
        ByteArrayOutputStream thumbnailOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, thumbnailOutputStream);

        images.add(thumbnailOutputStream.toByteArray());

        // Both bitmaps are recycled once their JPEG bytes have been copied into the byte arrays.
        selectedImage.recycle();
        scaledBitmap.recycle();

        return images;
    }

    /**
     * Reads the media-store DATA column of the first row; a null cursor, missing column or empty
     * result is caught and leaves the empty string.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        String path = "";

        try {
            cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
            cursor.moveToNext();

            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Non-OK results and unknown request codes are ignored. Codes 1001 and 1002 read pickedUri,
     * which only the 1000 branch assigns, so a 1000 result must arrive first or those branches
     * throw NullPointerException.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String path;

        switch (requestCode) {
            case 1000:
                pickedUri = data.getData();
                path = getRealPathFromUri(pickedUri);
                if (listener != null) {
                    listener.onImageSelected(path);
                }
                break;
            case 1001:
                path = pickedUri.getPath();
                if (listener != null) {
                    listener.onImageSelected(path);
                }
                break;
            case 1002:

                // Delete the original file
                File file = new File(pickedUri.getPath());
                if (file.exists()) {
                    file.delete();
                }

                path = cameraUri.getPath();
                if (listener != null) {
                    listener.onImageSelected(path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success the source bitmap is recycled and must not be used again; a zero angle, null
     * source or out-of-memory failure returns src unchanged.
     */
    public Bitmap rotateBitmap(Bitmap src, int degree) {
        if (degree != 0 && src != null) {
            // create new matrix object
            Matrix matrix = new Matrix();
            // setup rotation degree
            matrix.setRotate(degree, ((float) src.getWidth() / 2), ((float) src.getHeight() / 2));
            try {
                Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                if (src != bmp) {
                    src.recycle();
                    src = bmp;
                }
            } catch (OutOfMemoryError ex) {
                // we have no memory to rotate, return origin instead
                ex.printStackTrace();
            }
        }
        return src;
    }

    public interface ImagePickListener {
        void onImageSelected(String path);
    }
}
