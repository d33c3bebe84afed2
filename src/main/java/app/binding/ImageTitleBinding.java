/*
 * Binds an image's click handler and visibility and a title's text from the fields inherited from
 * ImageTextBinding. Each value has its own dirty bit plus a shared invalidate-all bit, and
 * executeBindings applies only the parts whose mask matches the copied flags. The constructor maps
 * three slots, all by binding tag, and invalidates, so the first pass applies everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTitleBinding extends ImageTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // With no id map, all three views are found through binding tags.
    sViewsWithIds = null;
  }

  // views
  private final RelativeLayout rootLayout;
  // variables
  private OnClickListenerImpl clickHandler;
  private long dirtyFlags = -1;

  public ImageTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Fields are read once into locals so one pass works with a single consistent set of values.
    int visibility = this.visibility;
    java.lang.String text = this.text;
    ui.ClickHandler listener = this.listener;
    OnClickListenerImpl listenerA = null;

    // Each mask joins a value bit with invalidate-all 0x8: 0xc for the listener, 0x9 for
    // visibility and 0xa for text. With flags 0x2 only the text check passes (0x2 & 0xa = 2, 0x2 &
    // 0xc = 0, 0x2 & 0x9 = 0); with 0x8 all three pass.
    if ((dirtyFlags & 0xcL) != 0) {

        if (listener != null) {
            clickHandler = (clickHandler == null) ? new OnClickListenerImpl() : clickHandler;
            listenerA = clickHandler.setListener(listener);
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.imageView.setOnClickListener(listenerA);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // The int default 0 equals View.VISIBLE, so the image is shown before any visibility value
        // is stored.
        this.imageView.setVisibility(visibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.titleView.setText(text);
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
        // 0x8 alone is enough for a full rebind, since it is part of every mask in
        // executeBindings.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): visibility
      flag 1 (0x2L): text
      flag 2 (0x4L): listener
      flag 3 (0x8L): invalidate all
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
