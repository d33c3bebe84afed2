/*
 * Prompts the move to point payment in a full-width, vertically centred dialog. All its buttons
 * report to this dialog, which closes on every click and calls confirmListener only for OK.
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

import app.binding.AbstractTitleButtonsBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class PaymentDialog extends BaseDialog {

    public static PaymentDialog create(Context context) {
        return new PaymentDialog(context);
    }

    private OnConfirmListener confirmListener;

    /**
     * Offers the point purchase screen; only OK carries a callback.
     */
    public PaymentDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog_move_payment must produce an AbstractTitleButtonsBinding; any other type fails
        // the assignment's cast.
        AbstractTitleButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_move_payment, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // From here on, the binding's button listeners call back into this dialog.
        binding.setClickHandler(this);
    }

    @Override
    public void onButtonClick(int id) {
        dismiss();
        // dismiss comes first, so the listener runs while the dialog is already closing.
        if (id == R.id.btnOk && null != confirmListener) confirmListener.onConfirm();
    }

    /**
     * Chains after create; null makes OK only close the dialog.
     */
    public PaymentDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
