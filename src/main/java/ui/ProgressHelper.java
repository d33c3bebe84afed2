package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.chat.mannam.R;

/**
 * The loading dialog shown while a request runs; the user cannot cancel it.
 */
public class ProgressHelper {
    private Dialog dialog;

    /**
     * true shows the dialog, made on first use; false hides it.
     */
    public void show(Context context, boolean isShow) {
        if (isShow) {
            // The dialog is made once and reused, keeping the context from the first call.
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_loading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back press and outside taps cannot close it; only show(context, false) does.
                dialog.setCancelable(false);
            }
            dialog.show();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
