/*
 * Declares the same fields, constructor and abstract setter as AbstractTitleSubtitleBinding. Two
 * buttons, their container, a subtitle and a title are kept in public final fields, and
 * mClickHandler is filled by the subclass's setClickHandler.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class AbstractTitleSubtitleButtonsBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final LinearLayout buttonContainer;

    public final TextView subtitleView;

    public final TextView titleView;


    protected ClickHandler mClickHandler;

    /**
     * TitleSubtitleButtonsBinding passes slot 4 (txtSubTitle) before slot 3 (txtTitle). Because
     * both are TextViews, swapping them would compile and silently exchange the fields.
     */
    protected AbstractTitleSubtitleButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , Button primaryButton
            , Button secondaryButton
            , LinearLayout buttonContainer
            , TextView subtitleView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);


}
