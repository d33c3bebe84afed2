package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Concrete binding that finds nine views and routes clicks from five buttons to one ClickHandler.
 * setListener and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock. If either bit is set, it attaches a reused
 * LogoClickListener, or null, to the buttons. The logo, title and content text get no listener.
 */
public class LogoContentBindingImpl extends LogoContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The logo, title and content (slots 6 to 8) are found by id, while the root and the five
        // buttons (slots 0 to 5) are found by tag.
        sViewsWithIds.put(R.id.imgLogo, 6);
        sViewsWithIds.put(R.id.txtTitle, 7);
        sViewsWithIds.put(R.id.txtContent, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private LogoContentBindingImpl.LogoClickListener mListenerClickAndroidViewViewOnClickListener;

    public LogoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 9 gives slot 0 to the root and slots 1 to 8 to the children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LogoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are taken in reverse slot order, so btnOne is slot 5 and btnFive is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tags on the six views located by tag.
        this.btnOne.setTag(null);
        this.btnTwo.setTag(null);
        this.btnThree.setTag(null);
        this.btnFour.setTag(null);
        this.btnFive.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches null to the buttons if no handler has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 drops a pending 0x1, but this is harmless because 0x2
                // triggers the same full pass.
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
            // ORing in 0x1 keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the handler change before the rebind request.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step ensures that a bit set concurrently
            // afterwards leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.ClickHandler listener = mListener;
        LogoContentBindingImpl.LogoClickListener androidViewViewOnClickListener = null;
        // For example, setListener right after construction leaves 0x3, and 0x3 & 0x3 is nonzero,
        // so the five buttons are rewired once.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // The wrapper is created lazily and reused. It returns itself here because
                // listener is non-null.
                androidViewViewOnClickListener = (((mListenerClickAndroidViewViewOnClickListener == null) ? (mListenerClickAndroidViewViewOnClickListener = new LogoClickListener()) : mListenerClickAndroidViewViewOnClickListener).setListener(listener));
            }
            // With a null handler, each of the five buttons gets a null listener and earlier
            // wiring is removed.
            this.btnOne.setOnClickListener(androidViewViewOnClickListener);
            this.btnTwo.setOnClickListener(androidViewViewOnClickListener);
            this.btnThree.setOnClickListener(androidViewViewOnClickListener);
            this.btnFour.setOnClickListener(androidViewViewOnClickListener);
            this.btnFive.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static class LogoClickListener implements android.view.View.OnClickListener{
        private ui.ClickHandler value;
        public LogoClickListener setListener(ui.ClickHandler value) {
            this.value = value;
            // Null in gives null out, so a null handler can clear a view's listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view so the handler can tell the five buttons apart.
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
