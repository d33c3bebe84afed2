/*
 * Binds a layout with a title, a subtitle and two buttons in a container to
 * AbstractTitleSubtitleButtonsBinding, and keeps the root LinearLayout here. setClickHandler
 * stores mClickHandler and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock, then gives both buttons the shared ClickForwarder, or null
 * when no handler is stored.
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

public class TitleSubtitleButtonsBinding extends AbstractTitleSubtitleButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtSubTitle, 4);
        // Three views found by id fill slots 3 to 5 of six; the buttons take slots 1 and 2 and the
        // root slot 0.
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }

    /**
     * executeBindings declares a local with this same name, so it must write this.dirtyFlags to
     * reach the field.
     */
    private long dirtyFlags = -1L;
    private TitleSubtitleButtonsBinding.ClickForwarder forwarder;

    public TitleSubtitleButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The this prefix is required: the bare name here is the local snapshot, and clearing
            // that instead would leave the field set and hasPendingBindings true.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ClickHandler listener = this.mClickHandler; // may be null

        ClickForwarder clickListener = null;

        if ((dirtyFlags & 3L) != 0 && listener != null) {
            // The forwarder is made once and kept; later passes only re-point it through
            // bindHandler.
            clickListener = (forwarder == null) ? (forwarder = new ClickForwarder()) : forwarder;
            clickListener.bindHandler(listener);
        }

        // Example: after invalidateAll the flags are 2, and 2 & 3 is 2, so both buttons are
        // rewired, to null if no handler has been set.
        if ((dirtyFlags & 3L) != 0) {
            primaryButton.setOnClickListener(clickListener);
            secondaryButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; the mask 3 above still treats it as a change.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private TitleSubtitleButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // txtSubTitle (slot 4) comes before txtTitle (slot 3) because the superclass takes the
        // subtitle first.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the buttons' listeners.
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
            // Non-null here, since the forwarder reaches the buttons only after a non-null
            // bindHandler.
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
}
