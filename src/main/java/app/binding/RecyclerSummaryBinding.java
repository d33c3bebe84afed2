/*
 * Concrete chat-tab binding: mapBindings fills six slots, and the constructor passes the
 * RecyclerView and four text views to the base, clears their tags, then schedules a first rebind.
 * setPresenter marks bit 0x1 and invalidateAll bit 0x2. executeBindings takes and clears both
 * under the lock and sets one shared ClickForwarder, or null without a presenter, as the click
 * listener of all four text views.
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


public class RecyclerSummaryBinding extends RecyclerListBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is found by id, in slot 5; the text views in slots 1 to 4 come from
     * binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    private final LinearLayout mRootLayout;
    private ClickForwarder mForwarder;
    /**
     * All bits set until the constructor calls invalidateAll, which leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecyclerSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow field order: slot 3 is the all tab, 1 is read-all, 2 is
        // delete-all and 4 is the friend tab. Each cast must match its slot.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.txtAllChat.setTag(null);
        this.txtAllRead.setTag(null);
        this.txtAllDelete.setTag(null);
        this.txtFriendChat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setPresenter(ui.ClickHandler presenter) {
        // Stored before marking bit 0x1, so the rebind requested next reads the new presenter.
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

        // One forwarder is made lazily and reused; attach only swaps the presenter it calls.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            if (mForwarder == null) {
                mForwarder = new ClickForwarder();
            }
            clickListener = mForwarder.attach(presenter);
        }

        // Runs on either bit; for example, flags of 0x2 from invalidateAll alone still reapply the
        // listeners, null if no presenter was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.txtAllChat.setOnClickListener(clickListener);
            this.txtAllRead.setOnClickListener(clickListener);
            this.txtAllDelete.setOnClickListener(clickListener);
            this.txtFriendChat.setOnClickListener(clickListener);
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
                // Passes the clicked view through, so the presenter tells the four text views
                // apart by it.
                mPresenter.onClick(arg0);
            }

        public ClickForwarder attach(ui.ClickHandler value) {
            this.mPresenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
