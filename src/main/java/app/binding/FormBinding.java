/*
 * Base for a form binding that exposes four buttons, a check box, a text field, two images and
 * four labels, with a click handler that subclasses apply via setListener. The class only stores
 * what its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {

  public final Button firstButton;

  public final Button fourthButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final CheckBox checkBox;

  public final EditText editText;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  protected ui.ClickHandler listener;

  /**
   * Views arrive by position in this exact order: buttons first to fourth, check box, edit text,
   * both images, then labels 1 to 4. A subclass that passes them in a different order puts views
   * into the wrong fields.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      CheckBox checkBox, EditText editText, ImageView imageView1, ImageView imageView2,
      TextView label1, TextView label2, TextView label3, TextView label4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.checkBox = checkBox;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
