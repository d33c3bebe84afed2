/*
 * Shows a titleless dialog from dialog_auth_phone and relays Ok and Cancel presses to listeners
 * set through chained setters. The success flag passed to create and the constructor is accepted
 * but does not affect what is shown. The dialog registers itself as the binding's click handler,
 * so onButtonClick dismisses it and then calls the listener for the clicked id.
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

import app.binding.AbstractTitleSubtitleButtonsBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class PhoneAuthDialog extends BaseDialog {

public static PhoneAuthDialog create(Context context, boolean success) {
  return new PhoneAuthDialog(context, success);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;
private AbstractTitleSubtitleButtonsBinding binding;

public PhoneAuthDialog(Context ctx, boolean success) {
  super(ctx);

  // Must run before setContentView, per Android's window feature rules.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_auth_phone, null, false);
  setContentView(binding.getRoot());

  // Full width, height fitted to the content, transparent background in place of the default
  // frame.
  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  binding.setClickHandler(this);
}

@Override
public void onButtonClick(int id) {
  // Every id dismisses first, so listeners run with the dialog already closed.
  dismiss();

  switch (id) {
  case R.id.btnOk:
    // A null listener leaves only the dismissal.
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
public PhoneAuthDialog setOkListener(OnConfirmListener okListener) {
  this.okListener = okListener;
  return this;
}

/**
 * Also returns this, letting Ok and Cancel listeners be set in one chain.
 */
public PhoneAuthDialog setCancelListener(OnConfirmListener cancelListener) {
  this.cancelListener = cancelListener;
  return this;
}

}
