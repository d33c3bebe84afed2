package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Concrete content page binding that finds nine views and makes six text and image views clickable
 * through one ClickHandler. setListener and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock. If either bit is set, it
 * attaches a reused ContentClickListener, or null, to those six views. llBack and txtContent get
 * no listener here.
 */
public class ContentPageBindingImpl extends ContentPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only llBack (slot 7) and txtContent (slot 8) are located by id, while slots 0 to 6 must
        // be found by tag.
        sViewsWithIds.put(R.id.llBack, 7);
        sViewsWithIds.put(R.id.txtContent, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private ContentPageBindingImpl.ContentClickListener mListenerClickAndroidViewViewOnClickListener;

    public ContentPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 9 gives slot 0 to the root LinearLayout and slots 1 to 8 to the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four text views run in reverse slot order, so txtDetail is slot 6 and txtDistance is
        // slot 3. A type mismatch in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the lookup tags on the seven views located by tag, slots 0 to 6.
        this.txtPageTitle.setTag(null);
        this.imgLogo.setTag(null);
        this.txtDetail.setTag(null);
        this.txtName.setTag(null);
        this.txtTime.setTag(null);
        this.txtDistance.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. If setListener has not been called by then, the pass runs with
        // a null handler and leaves the six views without a listener from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the full-rebind bit, which executeBindings treats
                // the same as the listener bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(ui.ClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets bit 0x1 while keeping any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers about the new handler before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a racing setListener call is not
            // lost, because it sets a fresh bit and another rebind follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.ClickHandler listener = mListener;
        ContentPageBindingImpl.ContentClickListener androidViewViewOnClickListener = null;
        // Either bit triggers the same work. For example, flags of 0x1 from a later setListener
        // give 0x1 & 0x3 = 0x1, which is nonzero, so all six views are rewired.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // One ContentClickListener is reused across passes. Its setListener swaps the
                // handler and returns the same object because listener is not null.
                androidViewViewOnClickListener = (((mListenerClickAndroidViewViewOnClickListener == null) ? (mListenerClickAndroidViewViewOnClickListener = new ContentClickListener()) : mListenerClickAndroidViewViewOnClickListener).setListener(listener));
            }
            // When listener is null, each of these six views gets a null listener, which removes
            // any earlier one.
            this.txtPageTitle.setOnClickListener(androidViewViewOnClickListener);
            this.imgLogo.setOnClickListener(androidViewViewOnClickListener);
            this.txtDetail.setOnClickListener(androidViewViewOnClickListener);
            this.txtName.setOnClickListener(androidViewViewOnClickListener);
            this.txtTime.setOnClickListener(androidViewViewOnClickListener);
            this.txtDistance.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static class ContentClickListener implements android.view.View.OnClickListener{
        private ui.ClickHandler value;
        public ContentClickListener setListener(ui.ClickHandler value) {
            this.value = value;
            // Null in gives null out, so the result can be passed to setOnClickListener to clear
            // it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, letting the handler tell the six views apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
