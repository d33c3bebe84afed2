/*
 * Holds typed references to the fifteen views of a profile screen (three buttons, three check
 * boxes, a text input, two images, a divider, two radio buttons and three text views) and a slot
 * for a click handler. A concrete subclass passes the views in once through the constructor and
 * must implement setListener. Because every view field is final, the references cannot change for
 * the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMore2ProfileBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns it, so only a subclass can set it. It stays null until one
     * does.
     */
    protected ui.ClickHandler listener;

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;
    public final EditText inputText;
    public final ImageView iconView;
    public final ImageView imageView;
    public final View divider;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView hintText;

	/**
	 * Only subclasses can call this. localFieldCount goes straight to ViewDataBinding, and each
	 * view argument is stored as given in the final field of the same name.
	 */
	protected ActivityMore2ProfileBinding(Object bindingComponent, View view, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck, EditText inputText, ImageView iconView, ImageView imageView, View divider, RadioButton firstRadio, RadioButton secondRadio, TextView titleText, TextView messageText, TextView hintText) {
		super(bindingComponent, view, localFieldCount);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.firstCheck = firstCheck;
		this.secondCheck = secondCheck;
		this.thirdCheck = thirdCheck;
		this.inputText = inputText;
		this.iconView = iconView;
		this.imageView = imageView;
		this.divider = divider;
		this.firstRadio = firstRadio;
		this.secondRadio = secondRadio;
		this.titleText = titleText;
		this.messageText = messageText;
		this.hintText = hintText;
	}

    public abstract void setListener(ui.ClickHandler listener);

}
