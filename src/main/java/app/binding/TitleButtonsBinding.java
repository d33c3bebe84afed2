/*
 * Binds a title layout with confirm and cancel buttons, two text views and a layout, and sends
 * clicks on both buttons to one ClickHandler held in mListener. Construction maps six slots,
 * clears the buttons' tags and invalidates, and setListener marks bit 0 and requests a rebind.
 * executeBindings takes and clears the flags and, when bit 0 or 1 was set, installs a shared
 * ClickWrapper on both buttons, or null when there is no handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

import ui.ClickHandler;

public class TitleButtonsBinding extends ButtonsTitleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 0 means a new listener and bit 1 a full invalidation; invalidateAll in the constructor
     * overwrites the -1 start with 2.
     */
    private long dirtyFlags = -1L;
    private TitleButtonsBinding.ClickWrapper clickHandler;
    private final LinearLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.txtTitle, 3);
        viewIndices.put(R.id.textView, 4);
        viewIndices.put(R.id.linearLayout2, 5);
    }

    public TitleButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndices));
    }

    private TitleButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout in slot 5 is passed before the texts, and the text with id textView (slot 4)
        // comes before txtTitle (slot 3).
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.btnConfirm.setTag(null);
        this.btnCancel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setListener(ClickHandler Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Set under the lock so it merges with any bit that executeBindings has not yet taken.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ClickHandler Listener = this.mListener;
        // Either bit leads to the same work. Example: flags of 1 after setListener alone give 1 &
        // 3 = 1, so the buttons are rebound, while flags of 0 leave them untouched.
        long dirtyFlagsTer = dirtyFlags & 3L;
        TitleButtonsBinding.ClickWrapper Listener1 = null;
        if (dirtyFlagsTer != 0L) {
            if (Listener != null) {
                Listener1 = this.clickHandler;
                if (this.clickHandler == null) {
                    Listener1 = this.clickHandler = new ClickWrapper();
                }

                Listener1 = Listener1.wrap(Listener);
            }
        }

        if (dirtyFlagsTer != 0L) {
            this.btnConfirm.setOnClickListener(Listener1);
            this.btnCancel.setOnClickListener(Listener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public static class ClickWrapper implements View.OnClickListener {
        private ClickHandler listener;

        // Returns null without a listener, which clears the views' click listeners
        public ClickWrapper wrap(ClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
