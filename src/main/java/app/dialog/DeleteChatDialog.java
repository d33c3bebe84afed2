/*
 * Shows a dialog from dialog_delete_chat whose subtitle names the other user in a color chosen by
 * the isMale flag, then relays Ok and Cancel presses. The dialog registers itself as the binding's
 * listener; onButtonClick dismisses and then calls the optional listener for the clicked id.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.BaseTitleButtonsBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class DeleteChatDialog extends BaseDialog {

public static DeleteChatDialog create(Context context, boolean isMale, String userNickName) {
	return new DeleteChatDialog(context, isMale, userNickName);
}

private OnConfirmListener okListener;
private OnConfirmListener cancelListener;
private BaseTitleButtonsBinding binding;

public DeleteChatDialog(Context ctx, boolean isMale, String userNickName) {
	super(ctx);
	
	// Requested before setContentView, which Android requires.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_delete_chat, null, false);      
	setContentView(binding.getRoot());

	getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	getWindow().setGravity(Gravity.CENTER_VERTICAL);

	binding.setListener(this);
	
	// String.valueOf turns a null nickname into the text "null". htmlEncode escapes characters
	// such as < and &, so Html.fromHtml shows them as text rather than reading them as markup. One
	// hex color is used when isMale is true and the other otherwise.
	binding.subtitleView.setText(Html.fromHtml("<font color=\"" + (isMale ? "#30449a":"#d96398") + "\">" + TextUtils.htmlEncode(String.valueOf(userNickName)) + " 님</font>의 쪽지를<br>삭제하시겠습니까?"));
}

@Override
public void onButtonClick(int id) {
	// Dismisses for every id before dispatching.
	dismiss();
	
	switch(id) {
	case R.id.btnOk:
		// A missing listener means Ok only closes the dialog.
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
public DeleteChatDialog setOkListener(OnConfirmListener okListener) {
	this.okListener = okListener;
	return this;
}

}
