/*
 * Binds a dialog layout with a title, two buttons and their container to
 * AbstractTitleButtonsBinding, and keeps the root LinearLayout itself. setClickHandler marks dirty
 * bit 1 and invalidateAll marks bit 2. executeBindings clears both under the lock; when either was
 * set, it gives both buttons one shared ClickForwarder, or null when no handler is stored.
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

public class OkCancelDialogBinding extends AbstractTitleButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // txtTitle and linearLayout2 land in slots 3 and 4 of a five-slot array; the buttons take
        // slots 1 and 2 and the root slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
    }

    /**
     * The constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;
    private OkCancelDialogBinding.ClickForwarder mForwarder;

    public OkCancelDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Sets the binding listener.
     *
     * @param clickHandler The listener.
     */
    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property observers hear of the new handler at once; the buttons change only on the
        // rebind requested next.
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
        final ClickHandler listener = this.mClickHandler; // may be null

        ClickForwarder clickListener = null;

        // Skipped when no handler is stored, so clickListener stays null and both buttons lose any
        // earlier listener.
        if ((dirtyFlags & 3L) != 0 && listener != null) {
            clickListener = (mForwarder == null) ? (mForwarder = new ClickForwarder()) : mForwarder;
            clickListener.bindHandler(listener);
        }

        if ((dirtyFlags & 3L) != 0) {
            primaryButton.setOnClickListener(clickListener);
            secondaryButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after invalidateAll or setClickHandler until executeBindings resets it.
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
            // Assigned, not ORed; the mask 3 in executeBindings still covers it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private OkCancelDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // primaryButton comes from slot 1, secondaryButton from slot 2, buttonContainer from the
        // id-mapped slot 4 and titleView from slot 3.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs and sets both buttons' listeners.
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
            // The forwarder is attached only after bindHandler received a non-null handler, so
            // handler is set when this runs.
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
}
