/*
 * Abstract holder for the four views of the back-and-content layout and a click handler, filled in
 * by a subclass constructor from its mapped view slots. setListener is left to the subclass, which
 * stores the handler and requests a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class BaseBackContentBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RelativeLayout containerLayout;
    public final TextView titleView;
    public final TextView contentView;
    /**
     * Written by the subclass's setListener and read during executeBindings.
     */
    protected ClickHandler listener;

    protected BaseBackContentBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, RelativeLayout containerLayout, TextView titleView, TextView contentView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    public abstract void setListener(ClickHandler listener);
}
