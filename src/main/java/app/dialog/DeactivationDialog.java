/*
 * Shows a titleless dialog from dialog_deactivation and relays which button was pressed. The
 * dialog registers itself as the binding's listener; onButtonClick dismisses it and then calls the
 * optional listener for Ok or Cancel.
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

import app.binding.ButtonsTitleBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class DeactivationDialog extends BaseDialog {

public static DeactivationDialog create(Context context) {
    return new DeactivationDialog(context);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;

private ButtonsTitleBinding binding;

public DeactivationDialog(Context ctx) {
    super(ctx);

    // Requested before setContentView, as Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_deactivation, null, false);
    setContentView(binding.getRoot());

    // Full width and content height, on a transparent background, so only the layout's own drawing
    // is visible.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setGravity(Gravity.CENTER_VERTICAL);

    binding.setListener(this);
}

@Override
public void onButtonClick(int id) {
    // Dismisses for any id before dispatching, so no press leaves the dialog open.
    dismiss();

    switch (id) {
    case R.id.btnOk:
        // Skipped when no listener was set, leaving only the dismissal.
        if (null != okListener) okListener.onConfirm();
        break;
    case R.id.btnCancel:
        if (null != cancelListener) cancelListener.onConfirm();
        break;

    }

}

/**
 * Returns this so it chains after create.
 */
public DeactivationDialog setOkListener(OnConfirmListener okListener) {
    this.okListener = okListener;
    return this;
}

}
