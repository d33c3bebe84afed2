/*
 * Maps the eight slots of the talk layout, passes seven views to the superclass and keeps the
 * root. Clicks from five text views and one button go through a single ClickForwarder to the
 * current ClickHandler. setListener stores the listener and marks bit 1, and invalidateAll marks
 * bit 2. executeBindings snapshots and clears the flags under the lock and reattaches all six
 * listeners whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.ClickHandler;

import com.chat.mannam.R;

/**
 * Binds the talk tab: a RecyclerView, five filter tabs and the write button. All six of the latter
 * share one click forwarder.
 */
public class FragmentTalk1MainBindingImpl extends FragmentTalk1MainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, at slot 7; slots 0 to 6 are filled by mapBindings without
        // this map.
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    /**
     * The constructor's invalidateAll overwrites this starting value with 2 before the first
     * rebind.
     */
    private long mDirtyFlags = -1L;
    private FragmentTalk1MainBindingImpl.ClickForwarder mForwarder;

    public FragmentTalk1MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        // Fires a property change for observers; the click wiring waits for the rebind requested
        // next.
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
        // Read once, so the whole pass wires the same handler even if setListener runs meanwhile.
        final ClickHandler listener = this.listener; // may be null

        ClickForwarder clickListener = null;

        // Example: after setListener(h) the flags are 1, and 1 & 3 is 1, so the forwarder is
        // created on first use or reused, then pointed at h.
        if ((dirtyFlags & 3L) != 0 && listener != null) {
            clickListener = (mForwarder == null) ? (mForwarder = new ClickForwarder()) : mForwarder;
            clickListener.bindHandler(listener);
        }

        // Also runs when the listener is null; all six views then get a null click listener.
        if ((dirtyFlags & 3L) != 0) {
            txtAll.setOnClickListener(clickListener);
            txtArea.setOnClickListener(clickListener);
            txtMyTalk.setOnClickListener(clickListener);
            txtNear.setOnClickListener(clickListener);
            txtTown.setOnClickListener(clickListener);
            txtWriteTalk.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Replaces the flags with 2; the mask 3 in executeBindings treats it the same as a
            // listener change.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private FragmentTalk1MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameters, not slot number. For example, txtMyTalk
        // gets slot 5 and txtTown gets slot 3.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Button) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the six clickable views have their layout tags cleared once located; the
        // list, found by id, is left untouched.
        this.rootLayout.setTag(null);
        this.txtAll.setTag(null);
        this.txtArea.setTag(null);
        this.txtMyTalk.setTag(null);
        this.txtNear.setTag(null);
        this.txtTown.setTag(null);
        this.txtWriteTalk.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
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
            // handler is non-null here because the forwarder is attached only after a non-null
            // bindHandler.
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
}
