/*
 * Concrete binding for a two-button panel with a title and text: mapBindings fills six slots, and
 * the constructor stores the views in the base, clears the tags on both buttons and the root, and
 * schedules a rebind. setPresenter marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings
 * clears the flags and gives both buttons one shared ClickForwarder, or a null listener when no
 * presenter is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;


public class TitledButtonBinding extends ButtonPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are found by id; the buttons in slots 1 and 2 come from binding tags, and slot
     * 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }
    private final LinearLayout mRootLayout;
    private ClickForwarder mForwarder;
    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TitledButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitledButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the textView id, becomes titleText, and slot 3, txtTitle, becomes detailView.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setPresenter(ui.ClickHandler presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.ClickHandler presenter = mPresenter;
        ClickForwarder clickListener = null;

        // The forwarder is created once, on the first rebind with a presenter, then reused.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            if (mForwarder == null) {
                mForwarder = new ClickForwarder();
            }
            clickListener = mForwarder.attach(presenter);
        }

        // Either bit triggers this, so a full refresh also reapplies the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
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
         * Returns null for a null presenter, which passed to setOnClickListener removes a view's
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
