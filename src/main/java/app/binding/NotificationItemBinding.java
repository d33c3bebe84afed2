/*
 * Binds a notification item with send and back buttons, three images, two text views and a layout,
 * and forwards clicks on both buttons to one ClickHandler. The constructor maps nine slots, clears
 * the buttons' lookup tags and invalidates. setListener stores mListener and sets bit 0.
 * executeBindings swaps the flags to zero under the lock and, if bit 0 or 1 was set, installs one
 * shared ClickWrapper on both buttons, or clears their listeners when no handler is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

import ui.ClickHandler;

public class NotificationItemBinding extends ImageButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    private long dirtyFlags = -1L;
    /**
     * Made once, on the first pass that has a handler, and then reused; wrap only repoints its
     * delegate.
     */
    private NotificationItemBinding.ClickWrapper clickHandler;
    private final RelativeLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.imgNotiIcon, 3);
        viewIndices.put(R.id.txtAgeNick, 4);
        viewIndices.put(R.id.imgIcon, 5);
        viewIndices.put(R.id.txtMessage, 6);
        viewIndices.put(R.id.imgChat, 7);
        viewIndices.put(R.id.linearLayout2, 8);
    }

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 1 and 2 are the buttons, found through their tags; slots 3 to 8 come from
        // viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIndices));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The images are passed as slot 7 (imgChat), slot 5 (imgIcon) and slot 3 (imgNotiIcon),
        // then the layout in slot 8 and the texts in slots 4 and 6, not in slot order.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[6]);
        this.btnSend.setTag(null);
        this.btnBack.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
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
            // Clearing inside the same lock keeps a setListener that races this pass from being
            // lost: its bit lands after the snapshot and requests another rebind.
            this.dirtyFlags = 0L;
        }

        ClickHandler Listener = this.mListener;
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
            // One wrapper serves both buttons, so the handler must tell them apart by the View
            // passed to onClick.
            this.btnSend.setOnClickListener(Listener1);
            this.btnBack.setOnClickListener(Listener1);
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
