/*
 * Shows a compose dialog for sending a message to another user, prefilled with a saved draft and
 * the current point balance, plus report and block text actions. The two constructors differ only
 * in where the nickname and distance come from: a talk entry or plain strings. Both register the
 * dialog as the binding's listener, so every click reaches onButtonClick. Ok validates the text
 * before dismissing, while the other actions dismiss and call their own listener. Listeners are
 * attached through chained setters before the dialog is shown.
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
import com.chat.mannam.enty.TalkEnty;

import app.binding.DialogChatsendBinding;
import base.BaseDialog;
import listener.OnConfirmListener;
import listener.OnStringResult;
import app.util.AppState;
import app.util.ToastUtil;

public class ChatSendDialog extends BaseDialog {

	public static ChatSendDialog createWithTalk(Context context, TalkEnty.talkDtoList talk) {
		return new ChatSendDialog(context, talk);
	}

	public static ChatSendDialog createWithProfile(Context context, String nickname, String distance) {
		return new ChatSendDialog(context, nickname, distance);
	}
	
	/**
	 * Stays false within this class, so Ok always runs the empty-text check and hands the text to
	 * sendListener.
	 */
	private boolean confirmOnly = false;
    private OnConfirmListener confirmListener;
    private OnConfirmListener cancelListener;
    private OnConfirmListener blockListener;
    /**
     * Receives the typed message text when Ok passes the blank check.
     */
    private OnStringResult sendListener;
	private OnConfirmListener userReportListener;

	private DialogChatsendBinding binding;

	public ChatSendDialog(Context ctx, TalkEnty.talkDtoList talk) {
		super(ctx);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_chatsend, null, false);
		setContentView(binding.getRoot());

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().setGravity(Gravity.CENTER_VERTICAL);

		binding.setListener(this);

		// The talk's txtAgeNick gets a trailing comma here, whereas the profile constructor shows
		// its nickname without one.
		binding.nicknameView.setText(talk.txtAgeNick + ",");
		binding.distanceView.setText(talk.txtDistance);
		// The %,d format groups digits with the default locale's separator, so a balance of 12500
		// appears as 12,500 followed by " P", after the remain_point label.
		binding.pointView.setText(ctx.getString(R.string.remain_point) + String.format("%,d", AppState.prefs.getPoint()) + " P");

		// Restores the stored draft. Moving the selection to the text length puts the cursor at
		// the end: a 5-character draft leaves the cursor at index 5.
		binding.messageEdit.setText(AppState.prefs.getTempMessage());
		binding.messageEdit.setSelection(binding.messageEdit.getText().length());
	}

	/**
	 * Profile variant: it takes the nickname and distance as ready strings and otherwise repeats
	 * the talk constructor's setup.
	 */
	public ChatSendDialog(Context ctx, String nickname, String distance) {
		super(ctx);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_chatsend, null, false);
		setContentView(binding.getRoot());

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().setGravity(Gravity.CENTER_VERTICAL);

		binding.setListener(this);

		binding.nicknameView.setText(nickname);
		binding.distanceView.setText(distance);
		binding.pointView.setText(ctx.getString(R.string.remain_point) + String.format("%,d", AppState.prefs.getPoint()) + " P");

		binding.messageEdit.setText(AppState.prefs.getTempMessage());
		binding.messageEdit.setSelection(binding.messageEdit.getText().length());
	}

    @Override
    public void onButtonClick(int id) {
        switch (id) {
        case R.id.btnOk:
            // Whitespace-only text counts as empty. A toast shows the hint and the method returns
            // without dismissing, so the user can keep typing.
            if (!confirmOnly && binding.messageEdit.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(R.string.dialog_chatsend_hint);
                return;
            }

            dismiss();

            if (confirmOnly) {
                if (null != confirmListener) confirmListener.onConfirm();
            } else {
                // Passes the untrimmed text; trim is used only for the emptiness test.
                if (null != sendListener) sendListener.onResult(binding.messageEdit.getText().toString());
            }
            break;
        // The report and block actions each dismiss first and then call their own listener.
        case R.id.txtUserReport:
            dismiss();

            if (null != userReportListener) userReportListener.onConfirm();
            break;
        // Reuses confirmListener, the same listener Ok would call in confirm-only mode.
        case R.id.txtReport:
            dismiss();

            if (null != confirmListener) confirmListener.onConfirm();
            break;
        case R.id.txtUserBlock:
            dismiss();

            if (null != blockListener) blockListener.onConfirm();
            break;

        case R.id.btnCancel:
            dismiss();
            if (null != cancelListener) cancelListener.onConfirm();
            break;
        }
    }

    /**
     * Each setter returns this so that several listeners can be chained after createWithTalk or
     * createWithProfile.
     */
    public ChatSendDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ChatSendDialog setBlockListener(OnConfirmListener blockListener) {
        this.blockListener = blockListener;
        return this;
    }

    public ChatSendDialog setSendListener(OnStringResult sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public ChatSendDialog setUserReportListener(OnConfirmListener listener) {
        this.userReportListener = listener;
        return this;
    }
}
