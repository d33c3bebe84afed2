/*
 * Shows a titleless dialog built from the dialog_allread layout and reports which button was
 * pressed. The constructor sets up the window and registers the dialog itself as the binding's
 * listener, so layout clicks arrive in onButtonClick. That method dismisses first and then calls
 * the listener for the clicked id. Callers chain create and setOkListener before showing it.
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

import app.binding.DialogBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class AllReadDialog extends BaseDialog {

	public static AllReadDialog create(Context context) {
		return new AllReadDialog(context);
	}
	
    private OnConfirmListener okListener;
    private OnConfirmListener cancelListener;

	private DialogBinding binding;

	public AllReadDialog(Context ctx) {
		super(ctx);
		
		// Has to come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_allread, null, false);      
		setContentView(binding.getRoot());

		// Full width with height fitted to the content; the transparent background replaces the
		// default dialog frame, so only the layout's own drawing shows.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
		
		binding.setListener(this);
	}

	@Override
	public void onButtonClick(int id) {
		// Dismissal happens for every id, including ids that match no case, so any button press
		// closes the dialog even when no listener is set.
		dismiss();
		
        switch(id) {
        	case R.id.btnOk:
        		if (null != okListener) okListener.onConfirm();
        		break;
	    	case R.id.btnCancel:
	    		if (null != cancelListener) cancelListener.onConfirm();
	    		break;
        
    	}
	}

	/**
	 * Returns this so the call can be chained directly after create.
	 */
	public AllReadDialog setOkListener(OnConfirmListener okListener) {
		this.okListener = okListener;
		return this;
	}

}
