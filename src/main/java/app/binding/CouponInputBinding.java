/*
 * Abstract binding for a dialog with a title, a text entry field and a confirm/cancel button row.
 * The constructor stores the views once in final fields. setListener supplies the ClickHandler for
 * a subclass to wire to its views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

/**
 * Binding for the support message dialog: message box, description, confirm and cancel buttons.
 */
public abstract class CouponInputBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnConfirm;
    public final Button btnCancel;
    /**
     * The typed text is read from this field directly, since no binding expression here feeds or
     * reads it.
     */
    public final EditText editTalkBody;
    public final LinearLayout llBtns;
    public final TextView txtTitle;
    
    protected CouponInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnConfirm, Button btnCancel, EditText editTalkBody, LinearLayout llBtns,
        TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.editTalkBody = editTalkBody;
        this.llBtns = llBtns;
        this.txtTitle = txtTitle;
    }
    
    /**
     * Takes the handler for this layout, leaving storage and wiring to implementations.
     */
    public abstract void setListener(ClickHandler listener);
}
