/*
 * Base holding three text views for a subclass; unlike its siblings it has no click handler and no
 * setListener, and the constructor only stores the views in the order given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label1, TextView label2, TextView label3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }
}
