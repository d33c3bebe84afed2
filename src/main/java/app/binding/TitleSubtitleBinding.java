/*
 * Binds a title bar with left and right buttons, a content layout and three text views, and sends
 * clicks on both buttons to one ClickHandler. The constructor maps seven slots, clears the
 * buttons' tags and invalidates. setListener stores the handler in listener, sets bit 0 and
 * requests a rebind. executeBindings swaps the flags to zero under the lock and, when bit 0 or 1
 * was set, gives both buttons the same cached ClickWrapper, or null when there is no handler.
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

public class TitleSubtitleBinding extends BaseTitleButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 0 marks a listener change and bit 1 a full invalidation; the constructor's invalidateAll
     * turns the -1 start into 2.
     */
    private long dirtyFlags = -1L;
    private TitleSubtitleBinding.ClickWrapper clickHandler;
    private final LinearLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.txtTitle, 3);
        viewIndices.put(R.id.txtSubTitle, 4);
        viewIndices.put(R.id.textView, 5);
        viewIndices.put(R.id.linearLayout2, 6);
    }

    public TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIndices));
    }

    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts are passed in reverse slot order: titleView gets slot 5 (textView),
        // subtitleView slot 4 (txtSubTitle) and descriptionView slot 3 (txtTitle).
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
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
            // Taking and clearing the flags under one lock means a concurrent setListener sets its
            // bit afterwards and triggers another pass instead of being dropped.
            this.dirtyFlags = 0L;
        }

        ClickHandler Listener = this.listener;
        long dirtyFlagsTer = dirtyFlags & 3L;
        TitleSubtitleBinding.ClickWrapper Listener1 = null;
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
            // Both buttons share one wrapper, so the handler receives the clicked View and must
            // tell left from right by it.
            this.leftButton.setOnClickListener(Listener1);
            this.rightButton.setOnClickListener(Listener1);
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
            // Overwrites any pending listener bit, which does no harm because executeBindings
            // treats bits 0 and 1 alike.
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
