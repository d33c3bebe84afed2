package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


/**
 * Base binding for the phone sign-in form with next, auth and again buttons, phone and code
 * inputs, six label rows and a divider. Field names map from the layout ids as assigned in the
 * constructor, for example layoutLabel3 comes from ll_label2_1.
 */
public abstract class ProfileFormBase extends ViewDataBinding {

    protected ui.ClickHandler mPresenter;

    public final Button btnAgain;
    public final Button btnAuth;
    public final TextView captchaText;
    public final Button btnNext;
    public final EditText editCode;
    public final EditText editPhone;
    public final LinearLayout layoutLabel1;
    public final LinearLayout layoutLabel2;
    public final LinearLayout layoutLabel3;
    public final LinearLayout layoutLabel4;
    public final LinearLayout layoutLabel5;
    public final LinearLayout layoutLabel6;
    public final View divider;
    protected ProfileFormBase(Object bindingComponent, View root, int localFieldCount
        , Button btnAgain
        , Button btnAuth
        , TextView captcha
        , Button btnNext
        , EditText editCode
        , EditText editPhone
        , LinearLayout ll_label1
        , LinearLayout ll_label2
        , LinearLayout ll_label2_1
        , LinearLayout ll_label2_2
        , LinearLayout ll_label3
        , LinearLayout ll_label4
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgain = btnAgain;
        this.btnAuth = btnAuth;
        this.captchaText = captcha;
        this.btnNext = btnNext;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.layoutLabel1 = ll_label1;
        this.layoutLabel2 = ll_label2;
        this.layoutLabel3 = ll_label2_1;
        this.layoutLabel4 = ll_label2_2;
        this.layoutLabel5 = ll_label3;
        this.layoutLabel6 = ll_label4;
        this.divider = divider;
    }
    /**
     * Implementations keep the presenter and rebind so the click listeners follow it.
     */
    public abstract void setPresenter(ui.ClickHandler presenter);
}
