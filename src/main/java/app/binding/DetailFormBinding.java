package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


/**
 * Base binding for a detail form with two buttons, four check boxes, an image, a container and
 * sixteen text labels. Subclasses attach the presenter to whichever of these are clickable.
 */
public abstract class DetailFormBinding extends ViewDataBinding {

    protected ui.ClickHandler mPresenter;

    public final Button buttonFirst;
    public final Button buttonSecond;
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;
    public final CheckBox checkThird;
    public final CheckBox checkFourth;
    public final ImageView imageView;
    public final LinearLayout containerLayout;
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
     * same order. For example, label7 is txtContent and label13 is txtTitle.
     */
    protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonLeft
        , Button buttonRight
        , CheckBox cb_item1
        , CheckBox cb_item2
        , CheckBox cb_item3
        , CheckBox cb_item4
        , ImageView imageView4
        , LinearLayout ll_container
        , TextView txtAddressBook
        , TextView txtAddressBook2
        , TextView txtBankAccount
        , TextView txtBankAccount2
        , TextView txtCategory1
        , TextView txtCategory2
        , TextView txtContent
        , TextView txtDate
        , TextView txtPhone1
        , TextView txtPhone2
        , TextView txtPlace
        , TextView txtPlace2
        , TextView txtTitle
        , TextView txtTitle2
        , TextView txtWriter
        , TextView txtWriter2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonLeft;
        this.buttonSecond = buttonRight;
        this.checkFirst = cb_item1;
        this.checkSecond = cb_item2;
        this.checkThird = cb_item3;
        this.checkFourth = cb_item4;
        this.imageView = imageView4;
        this.containerLayout = ll_container;
        // Labels come in pairs per id stem, such as label1 for txtAddressBook and label2 for
        // txtAddressBook2, so adjacent numbers belong to the same kind of field.
        this.label1 = txtAddressBook;
        this.label2 = txtAddressBook2;
        this.label3 = txtBankAccount;
        this.label4 = txtBankAccount2;
        this.label5 = txtCategory1;
        this.label6 = txtCategory2;
        this.label7 = txtContent;
        this.label8 = txtDate;
        this.label9 = txtPhone1;
        this.label10 = txtPhone2;
        this.label11 = txtPlace;
        this.label12 = txtPlace2;
        this.label13 = txtTitle;
        this.label14 = txtTitle2;
        this.label15 = txtWriter;
        this.label16 = txtWriter2;
    }
    /**
     * Implementations store the presenter and request a rebind, so listener changes take effect on
     * the next bind pass.
     */
    public abstract void setPresenter(ui.ClickHandler presenter);
}
