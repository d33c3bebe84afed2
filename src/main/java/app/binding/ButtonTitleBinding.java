/*
 * Base for a binding that holds two buttons, their container and a title view, plus a click
 * handler that subclasses apply through setListener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTitleBinding extends ViewDataBinding {

  public final Button firstButton;

  public final LinearLayout buttonContainer;

  public final Button secondButton;

  public final TextView titleView;

  protected ui.ClickHandler listener;

  /**
   * In this parameter list the container comes after the second button, unlike the field order,
   * and subclasses pass the views by position.
   */
  protected ButtonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout buttonContainer, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
    this.titleView = titleView;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
