/*
 * Base for a binding that holds an image and a title view, plus the click handler, text and
 * visibility that a subclass reads when it binds; no setter for these three fields is declared
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView titleView;

  protected ui.ClickHandler listener;

  protected String text;

  protected int visibility;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
