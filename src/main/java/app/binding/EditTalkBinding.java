/*
 * Binds an edit-talk layout with confirm and cancel buttons, a text input, a description and a
 * layout, and sends clicks on both buttons to one ClickHandler. The constructor maps the views,
 * clears the buttons' lookup tags and calls invalidateAll. setListener stores the handler in
 * mListener and marks bit 0. Each executeBindings pass takes and clears the flags and, when bit 0
 * or 1 was set, puts the same ClickWrapper on both buttons, or null when there is no handler.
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

public class EditTalkBinding extends CouponInputBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 0 flags a new listener and bit 1 a full invalidation; the constructor replaces the -1
     * start with 2.
     */
    private long dirtyFlags = -1L;
    private EditTalkBinding.ClickWrapper clickHandler;
    private final LinearLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.editTalkBody, 3);
        viewIndices.put(R.id.txtMsgDesc, 4);
        viewIndices.put(R.id.linearLayout2, 5);
    }

    public EditTalkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 are the tagged buttons, and 3 to 5 come from
        // viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndices));
    }

    private EditTalkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order: the layout in slot 5 comes before the
        // description text in slot 4.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (android.widget.EditText) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[4]);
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
        // Example: the flags are 2 after construction, a setListener then makes them 3, and 3 & 3
        // = 3 rebinds both buttons; with flags at 0 the pass does nothing.
        long dirtyFlagsTer = dirtyFlags & 3L;
        ClickWrapper Listener1 = null;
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
