/*
 * Base for a form binding that holds three buttons, a title, two text fields, two images, two
 * labels, a divider and two radio buttons, plus a click handler for subclasses to apply through
 * setListener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioFormBinding extends ViewDataBinding {

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final TextView titleView;

  public final EditText editText1;

  public final EditText editText2;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final TextView label1;

  public final TextView label2;

  public final View divider;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  protected ui.ClickHandler listener;

  /**
   * The parameter order differs from the field order: the title follows the third button, the
   * divider and radio buttons come before label1, and editText2 sits between label1 and label2.
   * Subclasses pass views by position in this order.
   */
  protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, TextView titleView,
      EditText editText1, ImageView imageView1, ImageView imageView2, View divider,
      RadioButton radioButton1, RadioButton radioButton2, TextView label1, EditText editText2,
      TextView label2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleView = titleView;
    this.editText1 = editText1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.divider = divider;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.label1 = label1;
    this.editText2 = editText2;
    this.label2 = label2;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
