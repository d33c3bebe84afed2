/*
 * Abstract data-binding base that exposes a form's two buttons, four check boxes, an image, a
 * container layout and sixteen text views as public final fields. The constructor passes the
 * binding component, root and local field count straight to ViewDataBinding and then stores each
 * view once, so the fields never change after construction. Wiring a ClickHandler is left to
 * subclasses through setPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


public abstract class DetailFormBinding extends ViewDataBinding {

    /**
     * Presenter slot for subclasses; the code in this class never reads it.
     */
    protected ui.ClickHandler mPresenter;

    /**
     * Assigned from btnOk, and buttonSecond from btnCancel.
     */
    public final Button buttonFirst;
    public final Button buttonSecond;
    /**
     * The four check boxes take chkLocation, chkPersonal, chkPrivacy and chkService in that order.
     */
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;
    public final CheckBox checkThird;
    public final CheckBox checkFourth;
    public final ImageView imageView;
    public final LinearLayout containerLayout;
    /**
     * label1 to label4 come from textView10 to textView13, label5 to label11 from textView3 to
     * textView9, label12 to label15 from the four txt views, and label16 from txtTitle.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    /**
     * Parameters follow the layout ids in alphabetical order, and labels 1–16 are assigned in that
     * same order. For example, label7 is textView5 and label13 is txtPersonal.
     */
    protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnOk
        , Button btnCancel
        , CheckBox chkLocation
        , CheckBox chkPersonal
        , CheckBox chkPrivacy
        , CheckBox chkService
        , ImageView imageView
        , LinearLayout linearLayout2
        , TextView textView10
        , TextView textView11
        , TextView textView12
        , TextView textView13
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView txtLocation
        , TextView txtPersonal
        , TextView txtPrivacy
        , TextView txtService
        , TextView txtTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = btnOk;
        this.buttonSecond = btnCancel;
        this.checkFirst = chkLocation;
        this.checkSecond = chkPersonal;
        this.checkThird = chkPrivacy;
        this.checkFourth = chkService;
        this.imageView = imageView;
        this.containerLayout = linearLayout2;
        this.label1 = textView10;
        this.label2 = textView11;
        this.label3 = textView12;
        this.label4 = textView13;
        this.label5 = textView3;
        this.label6 = textView4;
        this.label7 = textView5;
        this.label8 = textView6;
        this.label9 = textView7;
        this.label10 = textView8;
        this.label11 = textView9;
        this.label12 = txtLocation;
        this.label13 = txtPersonal;
        this.label14 = txtPrivacy;
        this.label15 = txtService;
        this.label16 = txtTitle;
    }
    public abstract void setPresenter(ui.ClickHandler presenter);
}
