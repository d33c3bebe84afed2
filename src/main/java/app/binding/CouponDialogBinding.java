/*
 * Abstract binding for a coupon dialog with a title, a coupon text field, and confirm and cancel
 * buttons inside a row. The constructor passes the views in once and they stay in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class CouponDialogBinding extends ViewDataBinding {
    /**
     * This field is protected and non-final. The class declares no setListener, so only subclasses
     * or code in this package can assign it.
     */
    protected ClickHandler mListener;
    public final Button btnConfirm;
    public final Button btnCancel;
    public final EditText editCoupon;
    public final LinearLayout linearLayout2;
    public final TextView txtTitle;
    
    protected CouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnConfirm, Button btnCancel, EditText editCoupon, LinearLayout linearLayout2,
        TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.editCoupon = editCoupon;
        this.linearLayout2 = linearLayout2;
        this.txtTitle = txtTitle;
    }
}
