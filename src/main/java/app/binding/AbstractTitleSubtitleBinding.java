/*
 * Base for a layout with a title, a subtitle, two buttons and the LinearLayout holding them. The
 * constructor stores the located views in public final fields, and a subclass implements
 * setClickHandler to keep mClickHandler and attach it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class AbstractTitleSubtitleBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final LinearLayout buttonContainer;

    public final TextView subtitleView;

    public final TextView titleView;


    protected ClickHandler mClickHandler;

    /**
     * The subtitle precedes the title here and both are TextViews, so passing them swapped still
     * compiles and silently exchanges the two fields.
     */
    protected AbstractTitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount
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
