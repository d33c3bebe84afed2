/* Stand-in for TedImagePicker (not served here): picks one image through Android's own picker (ACTION_GET_CONTENT) and hands back its Uri.
   The colour and camera-tile settings style a gallery screen the system picker does not have. */
package gun0912.tedimagepicker.builder;

import android.content.Context;
import android.content.Intent;

import gun0912.tedimagepicker.builder.listener.OnErrorListener;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;
import gun0912.tedimagepicker.builder.type.MediaType;

public class TedImagePicker {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        MediaType mediaType = MediaType.IMAGE;
        OnErrorListener errorListener;
        OnSelectedListener selectedListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder buttonBackground(int drawableRes) {
            return this;
        }

        public Builder buttonTextColor(int colorRes) {
            return this;
        }

        public Builder showCameraTile(boolean show) {
            return this;
        }

        public Builder errorListener(OnErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public void start(OnSelectedListener selectedListener) {
            this.selectedListener = selectedListener;
            TedImagePickerActivity.builder = this;
            context.startActivity(new Intent(context, TedImagePickerActivity.class));
        }
    }
}
