/*
 * Abstract holder for a two-button title bar with a content layout, a title and a subtitle, plus
 * the click handler that the subclass's setListener stores. The views are final and set only here,
 * so a subclass must hand them over in this parameter order in its super call.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class BaseTitleActionBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Protected so the subclass's setListener and executeBindings can share it.
     */
    protected ClickHandler listener;

    protected BaseTitleActionBinding(Object bindingComponent,
                                      View root, int localFieldCount,
                                      Button leftButton, Button rightButton,
                                      LinearLayout contentLayout, TextView titleView,
                                      TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setListener(ClickHandler listener);
}
