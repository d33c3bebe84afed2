/*
 * Shows a titleless dialog from dialog_delete_talk and relays which button was pressed. The dialog
 * registers itself as the binding's listener, and onButtonClick dismisses before calling the
 * optional Ok or Cancel listener.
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

import app.binding.ButtonTitleBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class DeleteTalkDialog extends BaseDialog {

public static DeleteTalkDialog create(Context context) {
  return new DeleteTalkDialog(context);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;

private ButtonTitleBinding binding;

public DeleteTalkDialog(Context ctx) {
  super(ctx);

  // Must precede setContentView, as Android requires for window features.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_delete_talk, null, false);
  setContentView(binding.getRoot());

  // Full width, content height and a transparent background in place of the default frame.
  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  binding.setListener(this);
}

@Override
public void onButtonClick(int id) {
  // Every id dismisses, whether or not it matches a case.
  dismiss();

  switch (id) {
  case R.id.btnOk:
    // Skipped when unset, so Ok then only closes the dialog.
    if (null != okListener) okListener.onConfirm();
    break;
  case R.id.btnCancel:
    if (null != cancelListener) cancelListener.onConfirm();
    break;

  }

}

/**
 * Returns this for chaining after create.
 */
public DeleteTalkDialog setOkListener(OnConfirmListener okListener) {
  this.okListener = okListener;
  return this;
}

}
