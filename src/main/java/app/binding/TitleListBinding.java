/*
 * Connects two buttons of a title layout to one click handler. The constructor maps five slots,
 * passes the buttons, the button container and the title view to ButtonTitleBinding, and
 * invalidates. setListener and invalidateAll set bits in dirtyFlags and request a rebind, and
 * executeBindings consumes those bits and sets or clears the listener on both buttons.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class TitleListBinding extends ButtonTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The title (slot 3) and the container (slot 4) are found by view id; the root and both buttons
   * in slots 0 to 2 come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 3);
    sViewsWithIds.put(R.id.linearLayout2, 4);
  }

  // views
  private final LinearLayout rootLayout;
  // variables
  private OnClickListenerImpl clickHandler;
  private long dirtyFlags = -1;

  public TitleListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 comes before slot 3 here because ButtonTitleBinding takes the container before the
    // title view.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setListener(ui.ClickHandler listener) {
    this.listener = listener;
    synchronized(this) {
        // Bit 0x1 marks the listener as changed; the lock keeps it from racing with
        // executeBindings() reading and clearing the flags.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Zeroing inside the same lock that setListener uses makes the read and the reset one
        // step.
        this.dirtyFlags = 0;
    }
    ui.ClickHandler listener = this.listener;
    OnClickListenerImpl listenerA = null;

    // For flags 0x1 (new listener) the test gives 0x1 & 0x3 = 1, and for 0x2 (invalidate) it gives
    // 2; only 0 skips both blocks, leaving the buttons' listeners as they were.
    if ((dirtyFlags & 0x3L) != 0) {

        if (listener != null) {
            clickHandler = (clickHandler == null) ? new OnClickListenerImpl() : clickHandler;
            listenerA = clickHandler.setListener(listener);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.firstButton.setOnClickListener(listenerA);
        this.secondButton.setOnClickListener(listenerA);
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
        // Assignment rather than OR: 0x2 already triggers every binding, so earlier bits add
        // nothing.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): invalidate all
    flag mapping end*/
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      private ui.ClickHandler listener;
      // returns null when there is no handler, so the views get no click listener
      public OnClickListenerImpl setListener(ui.ClickHandler listener) {
          this.listener = listener;
          return listener == null ? null : this;
      }
      @Override
      public void onClick(android.view.View view) {
          this.listener.onClick(view); 
      }
  }
}
