/*
 * Shows a titleless dialog from dialog_auth_result whose title reflects the success flag passed at
 * construction, then relays Ok and Cancel presses. The dialog registers itself as the binding's
 * click handler, so clicks land in onButtonClick, which dismisses first and then calls whichever
 * optional listener matches the view id.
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

import app.binding.AbstractLabelledButtonBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class AuthResultDialog extends BaseDialog {

public static AuthResultDialog create(Context context, boolean success) {
  return new AuthResultDialog(context, success);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;
private AbstractLabelledButtonBinding binding;

public AuthResultDialog(Context ctx, boolean success) {
  super(ctx);

  // Requested before setContentView, which Android requires for window features.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_auth_result, null, false);
  setContentView(binding.getRoot());

  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  // The boolean picks one of two string resources once; changing the outcome later needs a new
  // dialog.
  if (success) binding.titleView.setText(ctx.getResources().getText(R.string.dialog_auth_result_success_text));
  else binding.titleView.setText(ctx.getResources().getText(R.string.dialog_auth_result_fail_text));

  binding.setClickHandler(this);
}

@Override
public void onButtonClick(int id) {
  // Every id dismisses, even one matching no case below.
  dismiss();

  switch (id) {
  case R.id.btnOk:
    // Null listeners are skipped, so pressing Ok without setOkListener only closes the dialog.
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
public AuthResultDialog setOkListener(OnConfirmListener okListener) {
  this.okListener = okListener;
  return this;
}

}
