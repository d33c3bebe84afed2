/*
 * Holds the eight views of the payment layout in public final fields, each set once by the
 * constructor, so callers reach them directly. The click handler lives in mClickHandler, and the
 * concrete binding's setClickHandler and rebind decide which views receive it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.ClickHandler;

/**
 * Base binding for the payment screen: three buttons, a logo, a list, point text, a subtitle and a
 * title.
 */
public abstract class AbstractMenuBinding extends ViewDataBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final ImageView logoView;

    public final RecyclerView recyclerView;

    public final TextView pointView;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * Null until setClickHandler runs. MenuBinding copies it into a local at the start of each
     * rebind, so a change made during a pass takes effect on the next one.
     */
    protected ClickHandler mClickHandler;

    /**
     * Each view arrives already cast from its mapped slot. MenuBinding, for example, passes slot 9
     * as recyclerView and slots 6, 7 and 8 as titleView, pointView and subtitleView.
     */
    protected AbstractMenuBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton
            , Button secondButton
            , Button thirdButton
            , ImageView logoView
            , RecyclerView recyclerView
            , TextView pointView
            , TextView subtitleView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.logoView = logoView;
        this.recyclerView = recyclerView;
        this.pointView = pointView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);


}
