/*
 * Shows a compose dialog from dialog_support_chatsend, prefilled with the saved draft, and passes
 * the typed text to a send listener when Ok is pressed. The dialog registers itself as the
 * binding's listener so clicks reach onButtonClick. There, Ok refuses blank text and keeps the
 * dialog open, while Cancel dismisses it and calls its optional listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.CouponInputBinding;
import base.BaseDialog;
import listener.OnConfirmListener;
import listener.OnStringResult;
import app.util.AppState;
import app.util.ToastUtil;

public class SupportChatSendDialog extends BaseDialog {

/**
 * Stays false in this class, so Ok always checks for blank text and uses sendListener.
 */
private boolean confirmOnly = false;
private OnConfirmListener confirmListener;

private OnConfirmListener cancelListener;
private OnStringResult sendListener;
private CouponInputBinding binding;

public SupportChatSendDialog(Context context) {
  super(context);
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_support_chatsend, null, false);
  setContentView(binding.getRoot());
  getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
  getWindow().setGravity(Gravity.CENTER_VERTICAL);

  // Registered before the draft is restored, so the click wiring does not depend on the text
  // contents.
  binding.setListener(this);

  binding.editTalkBody.setText(AppState.prefs.getTempMessage());
  // Moves the cursor to the end of the restored draft; an empty draft leaves it at 0.
  binding.editTalkBody.setSelection(binding.editTalkBody.getText().length());
}

public static SupportChatSendDialog create(Context ctx) {
  return new SupportChatSendDialog(ctx);
}

@Override
public void onButtonClick(int id) {
  switch (id) {
  case R.id.btnOk:
    // Text of only spaces counts as empty: the hint toast appears and the method returns without
    // dismissing.
    if (!confirmOnly && binding.editTalkBody.getText().toString().trim().length() == 0) {
      ToastUtil.showToast(R.string.dialog_chatsend_hint);
      return;
    }

    dismiss();

    if (confirmOnly) {
      if (null != confirmListener) confirmListener.onConfirm();
    } else {
      // Sends the text as typed, untrimmed; trimming applies only to the emptiness check.
      if (null != sendListener) sendListener.onResult(binding.editTalkBody.getText().toString());
    }
    break;

  case R.id.btnCancel:
    dismiss();
    if (null != cancelListener) cancelListener.onConfirm();
    break;
  }
}

/**
 * Returns this so it can be chained after create.
 */
public SupportChatSendDialog setSendListener(OnStringResult sendListener) {
  this.sendListener = sendListener;
  return this;
}

}
