/*
 * Shows the save-profile-photo prompt as a full-width, vertically centred dialog. Each button of
 * the binding reports to this dialog, which closes and, only for OK, calls the OnConfirmListener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.AbstractTitleButtonsBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class ImageConfirmDialog extends BaseDialog {

    public static ImageConfirmDialog create(Context context) {
        return new ImageConfirmDialog(context);
    }

    private OnConfirmListener listener;

    /**
     * Asks before the picked profile photo is uploaded; only OK carries a callback.
     */
    public ImageConfirmDialog(Context ctx) {
        super(ctx);

        // Called before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The assignment casts the inflated binding, so dialog_save_profile must produce an
        // AbstractTitleButtonsBinding or a ClassCastException follows.
        AbstractTitleButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_save_profile, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickHandler(this);
    }

    @Override
    public void onButtonClick(int id) {
        dismiss();
        // Any other id, or OK without a listener, just closes the dialog.
        if (id == R.id.btnOk && null != listener) listener.onConfirm();
    }

    /**
     * Returns this so it chains after create.
     */
    public ImageConfirmDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
