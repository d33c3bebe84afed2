/*
 * Builds the same kind of window as the exit dialog but inflates the version layout: untitled,
 * full width and vertically centred. Its binding reports button presses to onButtonClick, which
 * dismisses the dialog and then runs the listener set through setOnConfirm.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.BaseTitleBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class UpdateDialog extends BaseDialog {

    /**
     * Factory that lets callers chain setOnConfirm right after creation.
     */
    public static UpdateDialog create(Context context) {
        return new UpdateDialog(context);
    }

    private OnConfirmListener confirmListener;

    /**
     * Tells that an update is needed; its one button calls the listener.
     */
    public UpdateDialog(Context ctx) {
        super(ctx);

        // Requested before content is set, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_version, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setListener(this);
    }

    /**
     * The id is never read, so every bound button confirms.
     */
    @Override
    public void onButtonClick(int id) {
        // Closes first, then notifies.
        dismiss();
        // A null listener is allowed; the dialog then just closes.
        if (null != confirmListener) confirmListener.onConfirm();
    }

    public UpdateDialog setOnConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
