/*
 * Shows a titleless dialog from dialog_auth_request whose title depends on the success flag, and
 * forwards Ok and Cancel presses to optional listeners. The constructor registers the dialog as
 * the binding's click handler, so onButtonClick receives the clicked view id; it dismisses the
 * dialog first and then calls the listener for that id.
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

public class AuthRequestDialog extends BaseDialog {

public static AuthRequestDialog create(Context context, boolean success) {
  return new AuthRequestDialog(context, success);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;
private AbstractLabelledButtonBinding binding;

public AuthRequestDialog(Context ctx, boolean success) {
  super(ctx);

  // Must run before setContentView, since Android refuses feature requests after content is set.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_auth_request, null, false);
  setContentView(binding.getRoot());

  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  // True selects the success string and false the failure string; the title is fixed at
  // construction and is not updated afterwards.
  if (success) binding.titleView.setText(ctx.getResources().getText(R.string.dialog_auth_request_success_text));
  else binding.titleView.setText(ctx.getResources().getText(R.string.dialog_auth_request_fail_text));

  binding.setClickHandler(this);
}

@Override
public void onButtonClick(int id) {
  // Closes the dialog before any callback runs, so a listener that opens another screen does so
  // with this dialog already gone.
  dismiss();

  switch (id) {
  case R.id.btnOk:
    // A missing listener leaves the press with no effect beyond the dismissal.
    if (null != okListener) okListener.onConfirm();
    break;

  case R.id.btnCancel:
    if (null != cancelListener) cancelListener.onConfirm();
    break;

  }

}

/**
 * Returns this so it can be chained after create.
 */
public AuthRequestDialog setOkListener(OnConfirmListener okListener) {
  this.okListener = okListener;
  return this;
}

}
