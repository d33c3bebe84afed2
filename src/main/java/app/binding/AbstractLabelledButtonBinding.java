/*
 * Base for a layout with a button, a LinearLayout container and two text views. The constructor
 * keeps the views the subclass has located in public final fields, and the subclass implements
 * setClickHandler to store mClickHandler and attach it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class AbstractLabelledButtonBinding extends ViewDataBinding {

    public final Button button;

    public final LinearLayout container;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * Null until setClickHandler stores a handler; it is protected so the implementing subclass
     * can read it.
     */
    protected ClickHandler mClickHandler;

    protected AbstractLabelledButtonBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , LinearLayout container
            , TextView subtitleView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);


}
