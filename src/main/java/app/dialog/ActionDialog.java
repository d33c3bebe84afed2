/*
 * Shows the chat room actions as a full-width, vertically centred dialog. The binding routes each
 * action view's click to this dialog, and the chosen id then goes to the listener set by
 * setItemClickListener.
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

import app.binding.DialogSelectChatactionBinding;
import base.BaseDialog;
import listener.OnItemClickListener;

public class ActionDialog extends BaseDialog {

    public static ActionDialog create(Context context) {
        return new ActionDialog(context);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Chat room actions: report, camera, gallery, block.
     */
    public ActionDialog(Context ctx) {
        super(ctx);

        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSelectChatactionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_select_chataction, null, false);
        setContentView(binding.getRoot());

        // Full screen width, with the height sized to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Passing this makes the dialog the ClickHandler for every action view.
        binding.setListener(this);
    }

    @Override
    public void onButtonClick(int id) {
        // Closes first on every click, then hands the clicked view's id on.
        dismiss();
        if (null != itemClickListener) itemClickListener.onItemClick(id);
    }

    /**
     * Returns this for chaining after create; with no listener, a click only closes the dialog.
     */
    public ActionDialog setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
