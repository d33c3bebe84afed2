/*
 * Lets the user pick camera or gallery from a full-width, vertically centred dialog. Both tagged
 * views report to this dialog through the binding, and the chosen id reaches the
 * OnItemClickListener.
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

import app.binding.DialogSelectImageBinding;
import base.BaseDialog;
import listener.OnItemClickListener;

public class PhotoSourceDialog extends BaseDialog {

    public static PhotoSourceDialog create(Context context) {
        return new PhotoSourceDialog(context);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Picks the photo source: camera or gallery.
     */
    public PhotoSourceDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This binding type maps three slots: the root and two tagged views.
        DialogSelectImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_select_image, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Wires both tagged views to this dialog at construction.
        binding.setListener(this);
    }

    @Override
    public void onButtonClick(int id) {
        // Closes first on every click, then hands the clicked view's id on.
        dismiss();
        if (null != itemClickListener) itemClickListener.onItemClick(id);
    }

    /**
     * Chains after create; the listener is read only at click time, so it may be set after the
     * dialog is shown.
     */
    public PhotoSourceDialog setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
