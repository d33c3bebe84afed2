/*
 * Binds a title layout with one button, a title text and a layout, and sends button clicks to a
 * ClickHandler. The constructor maps four slots, clears the button's lookup tag and invalidates.
 * setListener stores the handler, sets bit 0 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and, if bit 0 or 1 was set, gives the button the cached
 * ClickWrapper pointed at the handler, or null when there is none.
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

public class TitleOnlyBinding extends BaseTitleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    private long dirtyFlags = -1L;
    /**
     * Created lazily and kept across passes; wrap only swaps its delegate.
     */
    private TitleOnlyBinding.ClickWrapper clickHandler;
    private final LinearLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.txtTitle, 2);
        viewIndices.put(R.id.linearLayout2, 3);
    }

    public TitleOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 1 is the tagged button; slots 2 and 3 come from viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIndices));
    }

    private TitleOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout (slot 3) is passed before the title text (slot 2) to match the base's
        // parameter order.
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setListener(ClickHandler Listener) {
        this.listener = Listener;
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

        ClickHandler Listener = this.listener;
        // Example: with no handler ever set, the first pass sees 2 & 3 = 2, leaves Listener1 null
        // and so sets the button's listener to null.
        long dirtyFlagsTer = dirtyFlags & 3L;
        TitleOnlyBinding.ClickWrapper Listener1 = null;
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
            this.button.setOnClickListener(Listener1);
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
            // wrap is only reached with a non-null handler, so an installed wrapper always has a
            // delegate to call.
            this.listener.onClick(arg0);
        }
    }
}
