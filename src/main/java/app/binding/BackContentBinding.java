/*
 * Binds a layout holding a clickable image, a container and two text views, and sends clicks on
 * the image to a ClickHandler. The constructor maps the views into slots, then invalidateAll marks
 * everything dirty and requests a rebind. setListener stores the handler, sets its own dirty bit
 * and requests another rebind. executeBindings takes and clears the flags, then puts a shared
 * ClickWrapper, or null, on the image whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

import ui.ClickHandler;

public class BackContentBinding extends BaseBackContentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 0 (value 1) marks a new listener and bit 1 (value 2) a full invalidation; invalidateAll
     * in the constructor replaces the starting value with 2.
     */
    private long dirtyFlags = -1L;
    private ClickWrapper clickHandler;
    private final LinearLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.llBack, 2);
        viewIndices.put(R.id.titleTextView, 3);
        viewIndices.put(R.id.txtContent, 4);
    }

    public BackContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slot 1 the image, found through its view tag; slots 2 to 4 come
        // from viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIndices));
    }

    private BackContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setListener(ClickHandler event) {
        this.listener = event;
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
            // Taking and clearing the flags under one lock means a listener set while bindings run
            // raises a fresh bit and causes another rebind. Example: after construction the flags
            // are 2, and a setListener before the first pass makes them 3; 3 & 3 is nonzero, so
            // the image is rebound.
            this.dirtyFlags = 0L;
        }

        ClickHandler event = this.listener;
        long dirtyFlagsTer = dirtyFlags & 3L;
        ClickWrapper eventTemp = null;
        if (dirtyFlagsTer != 0L) {
            if (event != null) {
                eventTemp = this.clickHandler;
                if (this.clickHandler == null) {
                    eventTemp = this.clickHandler = new ClickWrapper();
                }

                eventTemp = eventTemp.wrap(event);
            }
        }

        if (dirtyFlagsTer != 0L) {
            this.imageView.setOnClickListener(eventTemp);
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

        // Returns null without a listener, which clears the view's click listener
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
