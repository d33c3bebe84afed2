/*
 * Holds the four views of a dialog layout (confirm and cancel buttons, the bar around them and a
 * message text) plus a click-handler slot that an implementing setListener fills.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    protected ui.ClickHandler listener;

    public final Button confirmButton;
    public final Button cancelButton;
    public final LinearLayout buttonBar;
    public final TextView messageText;

	/**
	 * Subclasses pass the views once, and each is kept in a final field, so it cannot be replaced
	 * later.
	 */
	protected DialogBinding(Object bindingComponent, View view, int localFieldCount, Button confirmButton, Button cancelButton, LinearLayout buttonBar, TextView messageText) {
		super(bindingComponent, view, localFieldCount);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.buttonBar = buttonBar;
		this.messageText = messageText;
	}

    public abstract void setListener(ui.ClickHandler listener);

}
