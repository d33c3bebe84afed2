/* Stand-in for TedImagePicker's picker screen (not served here): an invisible proxy that opens Android's own picker and reports its answer. */
package gun0912.tedimagepicker.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

public class TedImagePickerActivity extends Activity {
    static TedImagePicker.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType(builder.mediaType.mimeType), 1);
        } catch (ActivityNotFoundException e) {
            builder.errorListener.onError(e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            builder.selectedListener.onSelected(data.getData());
        }
        finish();
    }
}
