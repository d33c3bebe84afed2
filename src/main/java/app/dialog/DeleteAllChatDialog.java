/*
 * Shows a titleless dialog from dialog_delete_chatall and forwards the pressed button. The dialog
 * is its own binding listener, and onButtonClick dismisses it before calling the optional Ok or
 * Cancel listener.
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

import app.binding.BaseTitleActionBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class DeleteAllChatDialog extends BaseDialog {

public static DeleteAllChatDialog create(Context context) {
  return new DeleteAllChatDialog(context);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;

private BaseTitleActionBinding binding;

public DeleteAllChatDialog(Context ctx) {
  super(ctx);

  // Called before setContentView, since Android rejects feature requests after content is set.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_delete_chatall, null, false);
  setContentView(binding.getRoot());

  // Width fills the screen and height wraps the content; the transparent background drops the
  // default dialog frame.
  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  binding.setListener(this);
}

@Override
public void onButtonClick(int id) {
  // Runs for every id, so even an unmatched id closes the dialog.
  dismiss();

  switch (id) {
  case R.id.btnOk:
    // Null-checked, so Ok with no listener only dismisses.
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
public DeleteAllChatDialog setOkListener(OnConfirmListener okListener) {
  this.okListener = okListener;
  return this;
}

}
