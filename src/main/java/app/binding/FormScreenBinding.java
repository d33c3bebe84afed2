/*
 * Binds a form layout of thirteen mapped slots so that four buttons, the second image and the
 * third label all forward clicks to one handler. The check box, edit text, first image and other
 * labels are only exposed as fields. Construction maps the slots, passes twelve of them to
 * FormBinding and invalidates. setListener and invalidateAll record bits in dirtyFlags and request
 * a rebind, and executeBindings applies the listener to all six clickable views when either bit is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class FormScreenBinding extends FormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 7 to 12 are found by view id; slots 0 to 6 are found through binding tags, and those are
   * the views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgLogo, 7);
    sViewsWithIds.put(R.id.txtTitle, 8);
    sViewsWithIds.put(R.id.txtAgeNick, 9);
    sViewsWithIds.put(R.id.editTalkBody, 10);
    sViewsWithIds.put(R.id.chkService, 11);
    sViewsWithIds.put(R.id.textView2, 12);
  }

  // views
  private final LinearLayout rootLayout;
  // variables
  private OnClickListenerImpl clickHandler;
  private long dirtyFlags = -1;

  public FormScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FormScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow FormBinding's parameter order, not slot order: for instance the fourth
    // button is slot 2, label3 is slot 1, and label1 is slot 12, the view with id textView2.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags of the seven tag-found views, slots 0 to 6, now that they are held in
    // fields.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.imageView2.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setListener(ui.ClickHandler listener) {
    this.listener = listener;
    synchronized(this) {
        // Bit 0x1 marks the listener as changed; the lock keeps it from racing with executeBindings() reading
        // and clearing the flags.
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
        this.dirtyFlags = 0;
    }
    ui.ClickHandler listener = this.listener;
    OnClickListenerImpl listenerA = null;

    // A listener change (0x1) or a full invalidate (0x2) triggers this; with flags 0x1 the test
    // gives 0x1 & 0x3 = 1.
    if ((dirtyFlags & 0x3L) != 0) {

        if (listener != null) {
            clickHandler = (clickHandler == null) ? new OnClickListenerImpl() : clickHandler;
            listenerA = clickHandler.setListener(listener);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All six views share one listener object, so the handler receives the clicked view and
        // must branch on it; a null listenerA clears clicks on all six.
        this.firstButton.setOnClickListener(listenerA);
        this.secondButton.setOnClickListener(listenerA);
        this.thirdButton.setOnClickListener(listenerA);
        this.fourthButton.setOnClickListener(listenerA);
        this.imageView2.setOnClickListener(listenerA);
        this.label3.setOnClickListener(listenerA);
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
          this.listener.onClick(view); 
      }
  }
}
