/*
 * Builds the views for a layout of radio buttons, an edit text and a captcha image and text from
 * one mapBindings call, and hands them to the parent constructor in its argument order.
 * setListener marks bit 0x1 dirty and requests a rebind; invalidateAll marks bit 0x2.
 * executeBindings clears the flags under the lock and, when either bit was set, installs one
 * shared ClickForwarder, or null when no listener is set, on the six clickable views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;


/**
 * Binds a profile-edit form with radio buttons, captcha and nickname fields. One ClickHandler
 * receives clicks from three buttons, an image and two labels.
 */
public class ProfileEditBinding extends RadioFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 7 to 13 are found by id; slots 1 to 6 are the views mapBindings finds through
     * their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMore, 7);
        sViewsWithIds.put(R.id.rbMan, 8);
        sViewsWithIds.put(R.id.rbWoman, 9);
        sViewsWithIds.put(R.id.editNickname, 10);
        sViewsWithIds.put(R.id.iv_captcha, 11);
        sViewsWithIds.put(R.id.txtCaptcha, 12);
        sViewsWithIds.put(R.id.llProfile, 13);
    }
    private final LinearLayout mRootLayout;
    /**
     * Created lazily on the first rebind that has a listener and reused afterwards, so every view
     * shares one forwarder instance.
     */
    private ClickForwarder mForwarder;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[7]
            , (EditText) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (View) bindings[13]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (TextView) bindings[1]
            , (EditText) bindings[12]
            , (TextView) bindings[2]
        );
        // Clears the binding tags on the six tagged views and the root once the fields hold them.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.imageView1.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setListener(ui.ClickHandler listener) {
        // Stores the listener first so the rebind reads the new value, then marks the listener
        // bit.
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

        // A null listener skips attach, so the views get a null click listener below and stop
        // forwarding clicks.
        if (((dirtyFlags & 0x3L) != 0) && (_listeners != null)) {
            if (this.mForwarder == null) {
                this.mForwarder = new ClickForwarder();
            }
            _listenersAndroidViewViewOnClickListener = this.mForwarder.attach(_listeners);
        }

        // For example, after setListener(h) the flags hold 0x1 or 0x3; either passes this mask,
        // and all six views get the forwarder wrapping h.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.thirdButton.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.imageView1.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label1.setOnClickListener(_listenersAndroidViewViewOnClickListener);
            this.label2.setOnClickListener(_listenersAndroidViewViewOnClickListener);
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
         * Returns itself so the caller can hand it to views directly, or null for a null presenter
         * so a view's listener is removed instead.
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
