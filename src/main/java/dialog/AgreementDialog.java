/*
 * Shows a full-width, vertically centred dialog with no title, whose clicks reach onButtonClick
 * through the layout binding. Every click first dismisses it. Then btnOk calls the confirm
 * listener and btnCancel calls the cancel listener, each only when it has been set. Both setters
 * return the dialog so they can be chained after create.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.ProfileDetailBinding;
import base.BaseDialog;
import listener.OnConfirmListener;

public class AgreementDialog extends BaseDialog {

    public static AgreementDialog create(Context context) {
        return new AgreementDialog(context);
    }

    private OnConfirmListener confirmListener;
    private OnConfirmListener cancelListener;

    /**
     * The terms shown before first use: agree or decline.
     */
    public AgreementDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent so that setContentView attaches it to the dialog window.
        ProfileDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_warning, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Registers the dialog as the binding's listener, which the layout's buttons call on
        // click.
        binding.setListener(this);
    }

    @Override
    public void onButtonClick(int id) {
        dismiss();

        // Ids other than the two buttons only close the dialog.
        switch (id) {
        case R.id.btnOk:
            if (null != confirmListener) confirmListener.onConfirm();
            break;
        case R.id.btnCancel:
            if (null != cancelListener) cancelListener.onConfirm();
            break;
        }
    }

    public AgreementDialog setOnConfirm(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * The cancel listener shares the confirm type, and its onConfirm runs when btnCancel is
     * pressed.
     */
    public AgreementDialog setOnCancel(OnConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}
