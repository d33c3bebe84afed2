package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Concrete chat room binding that locates twelve views once and routes clicks from six buttons to
 * one ClickHandler. setListener and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. When either bit is set, it
 * wraps the handler in a reused ChatRoomClickListener and attaches that wrapper, or null, to the
 * buttons. The lock on this guards only the flag word.
 */
public class ChatRoomBindingImpl extends ChatRoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views in slots 7 to 11 are found by resource id, while slots 0 to 6 have no entry here
        // and must be found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.txtBlocked, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.editChatMsg, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private ChatRoomBindingImpl.ChatRoomClickListener mListenerClickAndroidViewViewOnClickListener;

    public ChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 12 gives slot 0 to the root layout and slots 1 to 11 to the child
        // views, matching the indices cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, btnBack comes from slot 6 and
        // btnReport from slot 1. A layout element of another type makes its cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            );
        // Clears the tags on the views located by tag, slots 0 to 6, once lookup is done.
        this.btnSend.setTag(null);
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnBlock.setTag(null);
        this.btnReport.setTag(null);
        this.btnInvite.setTag(null);
        this.btnOption.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass wires the buttons even if setListener is never
        // called, in which case it attaches null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags instead of ORing them. A pending 0x1 bit is
                // dropped, but 0x2 alone triggers the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from field initialisation until a pass runs, since the flags start with
            // all bits set.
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
            // ORing keeps any pending 0x2 bit, so an already queued full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to property observers before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a flag set by another thread
            // after the reset survives and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.ClickHandler listener = mListener;
        ChatRoomBindingImpl.ChatRoomClickListener androidViewViewOnClickListener = null;
        // The mask 0x3 covers both the listener bit and the full-rebind bit. For example, a
        // setListener call right after construction leaves 0x3, and the buttons are rewired once.
        if ((dirtyFlags & 0x3L) != 0) {

            if (listener != null) {
                // The wrapper is created for the first non-null handler and reused afterwards. Its
                // setListener returns the wrapper itself because listener is non-null here.
                androidViewViewOnClickListener = (((mListenerClickAndroidViewViewOnClickListener == null) ? (mListenerClickAndroidViewViewOnClickListener = new ChatRoomClickListener()) : mListenerClickAndroidViewViewOnClickListener).setListener(listener));
            }
            // A null handler leaves the local null, which removes click listeners from all six
            // buttons.
            this.btnSend.setOnClickListener(androidViewViewOnClickListener);
            this.btnBack.setOnClickListener(androidViewViewOnClickListener);
            this.btnBlock.setOnClickListener(androidViewViewOnClickListener);
            this.btnReport.setOnClickListener(androidViewViewOnClickListener);
            this.btnInvite.setOnClickListener(androidViewViewOnClickListener);
            this.btnOption.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static class ChatRoomClickListener implements android.view.View.OnClickListener{
        private ui.ClickHandler value;
        public ChatRoomClickListener setListener(ui.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the result can be passed straight to
            // setOnClickListener to clear a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the handler can branch on which button was
            // pressed.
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
