/*
 * One mapBindings call over seven slots supplies the RecyclerView and five text views, which the
 * constructor passes to the parent and then untags. setListener stores the handler and raises bit
 * 0x1, and invalidateAll raises bit 0x2. executeBindings clears both under the lock before
 * attaching the shared forwarder, or null when no handler is set, to label1 through label5.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;


/**
 * Binds a layout holding a RecyclerView and five clickable labels, and routes clicks on every
 * label to one ClickHandler.
 */
public class RecyclerPanelBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView, slot 6, is looked up by id; slots 1 to 5 are the tagged text views
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    private final LinearLayout mRootLayout;
    private ClickForwarder mForwarder;
    /**
     * All bits set until the constructor's invalidateAll writes 0x2; hasPendingBindings is true
     * while any bit remains.
     */
    private long mDirtyFlags = -1L;

    public RecyclerPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Text-view slots are passed in the order 1, 4, 2, 5, 3, so keep each slot matched to its
        // parameter position.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setListener(ui.ClickHandler listener) {
        // The handler is set before the flag, so the scheduled rebind reads it.
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ui.ClickHandler _listeners = this.listener;
        ClickForwarder _listenersAndroidViewViewOnClickListener = null;

        // The forwarder is built only on the first rebind that has a handler; later rebinds reuse
        // it and just swap its target.
        if (((dirtyFlags & 0x3L) != 0) && (_listeners != null)) {
            if (this.mForwarder == null) {
                this.mForwarder = new ClickForwarder();
            }
            _listenersAndroidViewViewOnClickListener = this.mForwarder.attach(_listeners);
        }

        // Example: setListener(null) raises 0x1, passes this mask and clears all five labels'
        // listeners, because the local stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.label1.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label2.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label3.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label4.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label5.setOnClickListener(_listenersAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class ClickForwarder implements View.OnClickListener {
        private ui.ClickHandler mPresenter;

        @Override
            public void onClick(View arg0) {
                mPresenter.onClick(arg0);
            }

        /**
         * Returns null for a null handler, so passing the result to setOnClickListener removes the
         * listener.
         */
        public ClickForwarder attach(ui.ClickHandler value) {
            this.mPresenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
