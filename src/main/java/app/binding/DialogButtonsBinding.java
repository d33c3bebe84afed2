/*
 * Binds a two-button dialog layout. mapBindings gathers five views; the private constructor hands
 * slots 1 to 4 to the superclass, clears the button and root tags, and forces a first pass. One
 * reused ClickForwarder relays clicks on confirmButton and cancelButton to the listener.
 * setListener sets dirty bit 1 and invalidateAll sets 2; executeBindings takes and clears both
 * under the lock before reattaching.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

import com.chat.mannam.R;

public class DialogButtonsBinding extends DialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * txtTitle goes to slot 3 and linearLayout2 to slot 4; mapBindings fills the buttons in slots
     * 1 and 2 and the root in slot 0 without these ids.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
    }

    private long mDirtyFlags = -1L;
    private DialogButtonsBinding.ClickForwarder mForwarder;

    public DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Sets the binding listener.
     *
     * @param listener The listener.
     */
    @Override
    public void setListener(ClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ClickHandler listener = this.listener; // may be null

        ClickForwarder clickListener = null;

        // A null listener skips this and leaves clickListener null, so both buttons below lose
        // their click listener instead of keeping an old one.
        if ((dirtyFlags & 3L) != 0 && listener != null) {
            clickListener = (mForwarder == null) ? (mForwarder = new ClickForwarder()) : mForwarder;
            clickListener.bindHandler(listener);
        }

        if ((dirtyFlags & 3L) != 0) {
            confirmButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll or setListener until the next executeBindings clears the
            // flags.
            if (mDirtyFlags == 0L) return false;
        }
        return true;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 2 rather than ORed; the mask 3 in executeBindings still triggers the rewire.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
        );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the buttons get the forwarder if a listener is set, or a null
        // listener otherwise.
        invalidateAll();
    }
    public static class ClickForwarder implements View.OnClickListener {
        private ClickHandler handler;

        public ClickForwarder bindHandler(ClickHandler implementation) {
            this.handler = implementation;
            return (this.handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only through buttons that received this forwarder after a non-null handler
            // was bound.
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
}
