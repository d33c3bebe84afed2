/*
 * Stores sixteen views and a click handler for a subclass and leaves applying the handler to the
 * abstract setListener; it performs no binding itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a binding that exposes its buttons, image, button container and twelve labels as public
 * fields and takes one click handler shared by its views.
 */
public abstract class ProfileDetailBinding extends ViewDataBinding {

  public final Button firstButton;

  public final Button secondButton;

  public final ImageView imageView;

  public final LinearLayout buttonContainer;

  public final TextView label1;

  public final TextView label10;

  public final TextView label11;

  public final TextView label12;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  public final TextView label8;

  public final TextView label9;

  /**
   * Null until a subclass stores a handler; the subclass decides what a null handler means for its
   * views.
   */
  protected ui.ClickHandler listener;

  /**
   * The labels are taken in the order label1, label10, label11, label12, then label2 to label9,
   * not numerically. Subclasses pass views by position, so a call in numeric order would put views
   * into the wrong label fields without any compile error, as all twelve are TextView.
   */
  protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ImageView imageView, LinearLayout buttonContainer,
      TextView label1, TextView label10, TextView label11, TextView label12, TextView label2,
      TextView label3, TextView label4, TextView label5, TextView label6, TextView label7,
      TextView label8, TextView label9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.buttonContainer = buttonContainer;
    this.label1 = label1;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
