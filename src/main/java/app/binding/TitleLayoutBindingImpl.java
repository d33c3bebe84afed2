package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Concrete title bar binding that finds four views and sends settings button clicks to one
 * ClickHandler. setListener and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock. If either bit is set, it attaches a
 * reused TitleClickListener, or null, to btnSetting.
 */
public class TitleLayoutBindingImpl extends TitleLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title (slot 2) and the container (slot 3) are found by id, while the root and
        // btnSetting (slots 0 and 1) are found by tag.
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private TitleLayoutBindingImpl.TitleClickListener mListenerClickAndroidViewViewOnClickListener;

    public TitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 4 gives slot 0 to the root and slots 1 to 3 to the children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tag on the settings button, which was located by tag.
        this.btnSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches null to btnSetting if no handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 loses a pending 0x1, but 0x2 alone triggers the same full
                // pass.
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
            // ORing keeps any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the new handler before requesting the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps a concurrently set bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        ui.ClickHandler listener = mListener;
        TitleLayoutBindingImpl.TitleClickListener androidViewViewOnClickListener = null;
        // Either the listener bit 0x1 or the full-rebind bit 0x2 makes this nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // The wrapper is created once and reused. It returns itself because listener is
                // not null here.
                androidViewViewOnClickListener = (((mListenerClickAndroidViewViewOnClickListener == null) ? (mListenerClickAndroidViewViewOnClickListener = new TitleClickListener()) : mListenerClickAndroidViewViewOnClickListener).setListener(listener));
            }
            // A null handler leaves the local null and removes the button's click listener.
            this.btnSetting.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static class TitleClickListener implements android.view.View.OnClickListener{
        private ui.ClickHandler value;
        public TitleClickListener setListener(ui.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result clear a listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the handler unchanged.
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
