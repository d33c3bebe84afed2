/*
 * Abstract data-binding base that holds a layout's two buttons, edit text, container layout and
 * title text view as public final fields, filled once by the constructor; subclasses implement
 * setPresenter to wire a ClickHandler.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


public abstract class ButtonEditBinding extends ViewDataBinding {

    /**
     * Presenter slot for subclasses; nothing in this class reads or writes it.
     */
    protected ui.ClickHandler mPresenter;

    public final Button leftButton;
    public final Button rightButton;
    public final EditText editText;
    public final LinearLayout containerLayout;
    public final TextView titleView;
    protected ButtonEditBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonLeft
        , Button buttonRight
        , EditText editText
        , LinearLayout linearLayout
        , TextView textViewLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = buttonLeft;
        this.rightButton = buttonRight;
        this.editText = editText;
        this.containerLayout = linearLayout;
        this.titleView = textViewLabel;
    }
    public abstract void setPresenter(ui.ClickHandler presenter);
}
