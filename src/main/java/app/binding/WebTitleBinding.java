/*
 * Concrete binding for a layout with an image, a title and a WebView: mapBindings fills four
 * slots, and the constructor hands the views to the base, clears the image's and root's tags and
 * schedules a rebind. setPresenter marks bit 0x1 and invalidateAll bit 0x2. executeBindings
 * consumes the flags and makes the image view, the only view given a listener, forward clicks
 * through one shared ClickForwarder.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;


public class WebTitleBinding extends WebContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and WebView are found by id in slots 2 and 3; the image in slot 1 comes from its
     * binding tag, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    private final LinearLayout mRootLayout;
    private ClickForwarder mForwarder;
    /**
     * All bits set until invalidateAll in the constructor leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public WebTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (WebView) bindings[3]
        );
        this.imageView.setTag(null);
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

        // With no presenter, the forwarder is skipped and the image gets a null listener below.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            if (mForwarder == null) {
                mForwarder = new ClickForwarder();
            }
            clickListener = mForwarder.attach(presenter);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(clickListener);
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
         * Updates the shared forwarder's target, so an image that already holds it calls the new
         * presenter.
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
