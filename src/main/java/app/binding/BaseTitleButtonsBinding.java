/*
 * Abstract holder for a two-button bar with a content layout and three text views, plus a shared
 * click handler. TitleSubtitleBinding fills it from its mapped slots and installs the handler on
 * both buttons, so the handler tells the buttons apart by the View it receives.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class BaseTitleButtonsBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * In TitleSubtitleBinding this receives the view with id txtTitle, while titleView receives
     * the view with id textView.
     */
    public final TextView descriptionView;
    protected ClickHandler listener;

    protected BaseTitleButtonsBinding(Object bindingComponent,
                                      View root, int localFieldCount,
                                      Button leftButton, Button rightButton,
                                      LinearLayout contentLayout, TextView titleView,
                                      TextView subtitleView, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setListener(ClickHandler listener);
}
