/*
 * Maps a layout's root and one text view found by id and passes the text view to BaseTextBinding.
 * It binds no values, so a binding pass only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class PlainTextBinding extends BaseTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The text view is slot 1, the only slot found by id; the root in slot 0 comes from its
    // binding tag.
    sViewsWithIds.put(R.id.textView1, 1);
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * Starts with every bit set so the binding reads as pending until the constructor's invalidateAll() call
   * sets the flags.
   */
  private long dirtyFlags = -1;

  public PlainTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PlainTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing is applied; zeroing the flags is all a pass does, and that turns hasPendingBindings
    // false.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value would do here, since executeBindings ignores which bits are set.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

}
