/*
 * Base for a layout with one button. A subclass passes in the already located button, and its
 * setClickHandler override keeps the handler in mClickHandler and wires the button's clicks to it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class AbstractButtonBinding extends ViewDataBinding {

    public final Button button;


    protected ClickHandler mClickHandler;

    protected AbstractButtonBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);


}
