/*
 * Abstract holder for a title bar with one button, a layout and a title view, plus the click
 * handler that TitleOnlyBinding stores and installs on the button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class BaseTitleBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout layout;
    public final TextView titleView;
    /**
     * Null until setListener is called; in TitleOnlyBinding a null handler leaves the button
     * without a click listener.
     */
    protected ClickHandler listener;

    protected BaseTitleBinding(Object bindingComponent,
                               View root, int localFieldCount,
                               Button button, LinearLayout layout,
                               TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.titleView = titleView;
    }

    public abstract void setListener(ClickHandler listener);
}
