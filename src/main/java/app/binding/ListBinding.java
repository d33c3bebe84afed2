/*
 * Base for a binding that holds a RecyclerView and five labels, with a click handler that
 * subclasses apply via setListener; it only stores what its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final RecyclerView recyclerView;

  protected ui.ClickHandler listener;

  /**
   * The RecyclerView is the first view parameter, ahead of labels 1 to 5, and subclasses must pass
   * the views in this order.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView label1, TextView label2, TextView label3, TextView label4,
      TextView label5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  public abstract void setListener(ui.ClickHandler listener);
}
