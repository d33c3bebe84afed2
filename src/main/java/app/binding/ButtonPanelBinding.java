/*
 * Abstract data-binding base that keeps a two-button panel's views, a container and two text views
 * as public final fields set once in the constructor; subclasses supply setPresenter to connect a
 * ClickHandler.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


public abstract class ButtonPanelBinding extends ViewDataBinding {

    protected ui.ClickHandler mPresenter;

    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout buttonContainer;
    public final TextView titleText;
    /**
     * Takes the txtText view, while titleText takes textViewTitle, so keep the two apart when
     * reordering arguments.
     */
    public final TextView detailView;
    protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonLeft
        , Button buttonRight
        , LinearLayout linearLayout
        , TextView textViewTitle
        , TextView txtText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = buttonLeft;
        this.rightButton = buttonRight;
        this.buttonContainer = linearLayout;
        this.titleText = textViewTitle;
        this.detailView = txtText;
    }
    public abstract void setPresenter(ui.ClickHandler presenter);
}
