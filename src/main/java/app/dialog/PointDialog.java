/*
 * Shows the review prompt in a full-width, vertically centred dialog and reacts to two button ids.
 * Unlike the other prompts, it does not close on OK. Both callbacks are optional and are set
 * through chained setters after create.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.AbstractTitleButtonsBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class PointDialog extends BaseDialog {

    public static PointDialog create(Context context) {
        return new PointDialog(context);
    }

    private OnConfirmListener okListener;
    /**
     * Called only from the cancel branch; closing the dialog any other way does not call it.
     */
    private OnConfirmListener dismissListener;

    /**
     * Invites a store review for points: OK opens the store page and claims the reward through
     * okListener; cancel calls dismissListener.
     */
    public PointDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AbstractTitleButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_review, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickHandler(this);
    }

    @Override
    public void onButtonClick(int id) {
        switch (id) {
        case R.id.btnOk:
            // Stays open until the claim's reply closes it through Navigator.dismissDialog.
            String appPackageName = getContext().getPackageName();
            try {
                // The market: link opens the Play Store app; when no activity handles it, the
                // catch falls back to the web page for the same package.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Runs after the launch attempt, whichever page opened.
            if (null != okListener) okListener.onConfirm();
            break;
        case R.id.btnCancel:
            // Closes before the callback, the same order the other prompts use.
            dismiss();
            if (null != dismissListener) dismissListener.onConfirm();
            // Any other id matches no case and leaves the dialog open.
            break;
        }
    }

    public PointDialog setOkListener(OnConfirmListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public PointDialog setDismissListener(OnConfirmListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
