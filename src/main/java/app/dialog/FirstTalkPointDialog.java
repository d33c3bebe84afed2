/*
 * Shows a titleless dialog from dialog_first_talk_point with Ok and Cancel, each able to carry its
 * own listener. The binding receives the dialog as its presenter, so clicks reach onButtonClick,
 * which dismisses and then calls the listener matching the id. Both listeners have setters that
 * can be chained after create.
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

import app.binding.ButtonPanelBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class FirstTalkPointDialog extends BaseDialog {

public static FirstTalkPointDialog create(Context context) {
    return new FirstTalkPointDialog(context);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;

private ButtonPanelBinding binding;

public FirstTalkPointDialog(Context ctx) {
    super(ctx);

    // Called before setContentView, since Android rejects feature requests once content exists.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_first_talk_point, null, false);
    setContentView(binding.getRoot());

    // Full width and wrapped height; the transparent background lets only the layout draw.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setGravity(Gravity.CENTER_VERTICAL);

    binding.setPresenter(this);
}

@Override
public void onButtonClick(int id) {
    // Closes the dialog for any id before a listener runs, so the listener sees it already
    // dismissed.
    dismiss();

    switch (id) {
    case R.id.btnOk:
        // Each listener is optional; without it the press just dismisses.
        if (null != okListener) okListener.onConfirm();
        break;
    case R.id.btnCancel:
        if (null != cancelListener) cancelListener.onConfirm();
        break;
    }

}

/**
 * Both setters return this, so Ok and Cancel listeners can be chained in one expression.
 */
public FirstTalkPointDialog setOkListener(OnConfirmListener okListener) {
    this.okListener = okListener;
    return this;
}

public FirstTalkPointDialog setCancelListener(OnConfirmListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
}

}
