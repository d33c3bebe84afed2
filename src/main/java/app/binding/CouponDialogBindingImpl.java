package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Concrete coupon dialog binding that finds six views and attaches one click wrapper to the
 * confirm and cancel buttons. invalidateAll sets the full-rebind bit and requests a rebind.
 * executeBindings takes and clears mDirtyFlags under the lock. When bit 0x1 or 0x2 is set, it
 * wraps whatever mListener holds at that moment in a reused CouponClickListener.
 */
public class CouponDialogBindingImpl extends CouponDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title, text field and button row (slots 3 to 5) are found by id, while the root and
        // both buttons (slots 0 to 2) are found by tag.
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.editCoupon, 4);
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private CouponDialogBindingImpl.CouponClickListener mListenerClickAndroidViewViewOnClickListener;

    public CouponDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 6 gives slot 0 to the root and slots 1 to 5 to the children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags on the three views located by tag.
        this.btnConfirm.setTag(null);
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass reads mListener, and if it is still null, both buttons get a null click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, but because executeBindings checks the mask 0x3, this bit alone
                // is enough for a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a bit set by another
            // thread afterwards triggers a later pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.ClickHandler listener = mListener;
        CouponDialogBindingImpl.CouponClickListener androidViewViewOnClickListener = null;
        // The flags start as all ones and become 0x2 after the constructor, so the first pass
        // enters this block.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // The wrapper is built once and reused. Its setListener returns the wrapper
                // because listener is known to be non-null here.
                androidViewViewOnClickListener = (((mListenerClickAndroidViewViewOnClickListener == null) ? (mListenerClickAndroidViewViewOnClickListener = new CouponClickListener()) : mListenerClickAndroidViewViewOnClickListener).setListener(listener));
            }
            // Only these two buttons are wired, and the text field and title get no listener.
            this.btnConfirm.setOnClickListener(androidViewViewOnClickListener);
            this.btnCancel.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static class CouponClickListener implements android.view.View.OnClickListener{
        private ui.ClickHandler value;
        public CouponClickListener setListener(ui.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result clear a view's listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the handler so it can tell confirm from cancel.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
