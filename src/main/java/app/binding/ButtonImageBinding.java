/*
 * Holds two buttons and an image view taken from an inflated layout, plus a click handler that a
 * subclass applies through the abstract setListener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends ViewDataBinding {

  public final Button firstButton;

  public final Button secondButton;

  public final ImageView imageView;

  protected ui.ClickHandler listener;

  /**
   * Subclasses pass the views by position in this order: first button, second button, then the
   * image.
   */
  protected ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
