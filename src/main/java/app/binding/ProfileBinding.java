/*
 * Maps a layout into seventeen slots and passes sixteen of them to ProfileDetailBinding: two
 * buttons, an image, a linear layout and twelve text views. Only the two buttons are wired, both
 * to one shared click handler. setListener and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings copies and clears those bits and, when a listener change or full
 * invalidate is pending, attaches the handler or clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Agreement dialog: two buttons share one click handler; the image, labels and inner layout have
 * no bindings.
 */
public class ProfileBinding extends ProfileDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 16 are found by view id; the root (slot 0) and the buttons (slots 1 and 2) are
   * found by binding tag, which is why only those three tags are cleared.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.txtTitle, 4);
    sViewsWithIds.put(R.id.textView7, 5);
    sViewsWithIds.put(R.id.textView8, 6);
    sViewsWithIds.put(R.id.textView3, 7);
    sViewsWithIds.put(R.id.textView4, 8);
    sViewsWithIds.put(R.id.textView5, 9);
    sViewsWithIds.put(R.id.textView6, 10);
    sViewsWithIds.put(R.id.textView9, 11);
    sViewsWithIds.put(R.id.textView10, 12);
    sViewsWithIds.put(R.id.textView11, 13);
    sViewsWithIds.put(R.id.textView12, 14);
    sViewsWithIds.put(R.id.textView13, 15);
    sViewsWithIds.put(R.id.linearLayout2, 16);
  }

  // views
  private final LinearLayout rootLayout;
  // variables
  private OnClickListenerImpl clickHandler;
  private long dirtyFlags = -1;

  public ProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow ProfileDetailBinding's parameter order, which lists label1, then label10 to
    // label12, then label2 to label9. The slots therefore map unevenly: label1 is slot 12
    // (textView10), label9 is slot 4 (txtTitle) and buttonContainer is slot 16.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with flag 0x2 so the first pass settles the buttons' click listeners.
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
    // Taking and zeroing the flags in one locked step means a setListener call during this pass is
    // never lost: its bit survives into the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ui.ClickHandler listener = this.listener;
    OnClickListenerImpl listenerA = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // Without a handler, listenerA stays null and the buttons have their click listeners
        // removed; with one, a single reused OnClickListenerImpl points at it.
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
          // In executeBindings this object is attached to views only after a non-null handler has
          // been stored in it.
          this.listener.onClick(view); 
      }
  }
}
