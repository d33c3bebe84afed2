/*
 * Shows a full-width, vertically centred dialog with no title and one text field that starts with
 * the given subject. The layout binding routes its button clicks to onButtonClick. Every button
 * closes the dialog, and only the OK button passes the field's current text to the listener set
 * through setOnResultListener.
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

import app.binding.ButtonEditBinding;
import base.BaseDialog;
import listener.OnStringResult;

public class SubjectDialog extends BaseDialog {

    public static SubjectDialog create(Context context, String subject) {
        return new SubjectDialog(context, subject);
    }

    private OnStringResult resultListener;
    private ButtonEditBinding binding;

    /**
     * Edits a subject, starting from the current one; OK hands the text on.
     */
    public SubjectDialog(Context ctx, String subject) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The root is inflated without a parent (null, false) so that setContentView can attach it
        // to the dialog window.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_input_subject, null, false);
        setContentView(binding.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background replaces the default dialog frame, so the layout's own
        // background is what shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Hands the dialog to the binding so that the layout's click handlers reach onButtonClick.
        binding.setPresenter(this);
        binding.editText.setText(subject);
    }

    @Override
    public void onButtonClick(int id) {
        dismiss();
        // Any other id only closes the dialog. With no listener set, OK also just closes it and
        // the text is dropped.
        if (id == R.id.btnOk && null != resultListener) resultListener.onResult(binding.editText.getText().toString());
    }

    /**
     * Returns this so it can be chained after create; a later call replaces the earlier listener.
     */
    public SubjectDialog setOnResultListener(OnStringResult resultListener) {
        this.resultListener = resultListener;
        return this;
    }
}
