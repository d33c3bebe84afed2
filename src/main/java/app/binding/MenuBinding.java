/*
 * Maps ten slots from the payment layout, passes eight views to AbstractMenuBinding and keeps the
 * root and a header LinearLayout itself. setClickHandler stores the handler and marks bit 1, and
 * invalidateAll marks bit 2. executeBindings snapshots and clears the flags; if either bit was
 * set, it points all three buttons at one shared ClickForwarder, or at null when no handler is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.ClickHandler;

import com.chat.mannam.R;

/**
 * Binds the payment screen. The three buttons forward their clicks to one handler; the logo, texts
 * and list are only exposed as fields.
 */
public class MenuBinding extends AbstractMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views found by id take slots 5 to 9; mapBindings fills the three buttons in slots 2
        // to 4 and the layouts in slots 0 and 1 without these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.txtMyPoint, 7);
        sViewsWithIds.put(R.id.txtPoint, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built on the first rebind that has a handler, then re-pointed by bindHandler on later
     * passes.
     */
    private MenuBinding.ClickForwarder mForwarder;

    public MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
        // Fires a property change; the buttons are not rewired until executeBindings runs.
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
        // Snapshot of the handler, so a concurrent setClickHandler cannot change it partway
        // through the pass.
        final ClickHandler listener = this.mClickHandler; // may be null

        ClickForwarder clickListener = null;

        // Example: setClickHandler(h) leaves the flags at 1, and 1 & 3 is 1 with h non-null, so
        // the forwarder is bound to h.
        if ((dirtyFlags & 3L) != 0 && listener != null) {
            clickListener = (mForwarder == null) ? (mForwarder = new ClickForwarder()) : mForwarder;
            clickListener.bindHandler(listener);
        }

        // Runs with a null forwarder too, removing any earlier listener from the three buttons.
        if ((dirtyFlags & 3L) != 0) {
            firstButton.setOnClickListener(clickListener);
            secondButton.setOnClickListener(clickListener);
            thirdButton.setOnClickListener(clickListener);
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
            // Overwrites rather than ORs, which still triggers a full rewire because
            // executeBindings checks both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // txtMyPoint (slot 7) becomes pointView, txtPoint (slot 8) becomes subtitleView and
        // txtTitle (slot 6) becomes titleView.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // Tags are cleared only on the views mapBindings located without ids; the views in slots 5
        // to 9 are left alone.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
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
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
    private final LinearLayout headerLayout;
}
