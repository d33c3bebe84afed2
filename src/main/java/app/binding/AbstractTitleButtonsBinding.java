/*
 * Base for a layout with a title, two buttons and their container. The views come in through the
 * constructor and are kept in public final fields; a subclass implements setClickHandler to keep
 * mClickHandler and wire it to the buttons.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class AbstractTitleButtonsBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final LinearLayout buttonContainer;

    public final TextView titleView;


    protected ClickHandler mClickHandler;

    /**
     * OkCancelDialogBinding fills these from slots 1, 2, 4 and 3, in that order.
     */
    protected AbstractTitleButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , Button primaryButton
            , Button secondaryButton
            , LinearLayout buttonContainer
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
        this.titleView = titleView;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);


}
