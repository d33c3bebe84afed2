/*
 * Concrete binding for the phone sign-in form: one mapBindings call fills a 14-slot view array,
 * and the constructor hands those views to the base fields and then schedules a first rebind.
 * setPresenter records the presenter and marks bit 0x1 dirty, and invalidateAll marks bit 0x2.
 * executeBindings consumes the flags and attaches one shared ClickForwarder to the again, auth and
 * next buttons and to both edit texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;


public class ProfileLabelsBinding extends ProfileFormBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 13 are found by id; slots 1 to 5 are tagged views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMore, 6);
        sViewsWithIds.put(R.id.ll_label1, 7);
        sViewsWithIds.put(R.id.ll_label2, 8);
        sViewsWithIds.put(R.id.ll_label3, 9);
        sViewsWithIds.put(R.id.ll_label2_1, 10);
        sViewsWithIds.put(R.id.ll_label2_2, 11);
        sViewsWithIds.put(R.id.vw_divider, 12);
        sViewsWithIds.put(R.id.ll_label4, 13);
    }
    private final LinearLayout mRootLayout;
    private ClickForwarder mForwarder;
    /**
     * All bits set until invalidateAll in the constructor; afterwards bit 0x1 tracks the presenter
     * and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProfileLabelsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to base fields out of order: 5 is again, 4 is auth, 6 is the captcha text, 2
        // is next, 3 is the code and 1 is the phone input. Keep the casts aligned with the
        // layout.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (TextView) bindings[6]
            , (Button) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (View) bindings[12]
        );
        // Clears the binding tags of the five views mapped from tags, slots 1 to 5.
        this.btnAgain.setTag(null);
        this.btnAuth.setTag(null);
        this.btnNext.setTag(null);
        this.editCode.setTag(null);
        this.editPhone.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setPresenter(ui.ClickHandler presenter) {
        // The presenter is stored before the flag is raised, so the rebind that follows sees it.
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

        // Without a presenter the forwarder is neither created nor touched, and clickListener
        // stays null.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            if (mForwarder == null) {
                mForwarder = new ClickForwarder();
            }
            clickListener = mForwarder.attach(presenter);
        }

        // Mask 0x3 takes either bit: after the constructor's 0x2 alone, a rebind with no presenter
        // yet still runs and sets null listeners on all five views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAgain.setOnClickListener(clickListener);
            this.btnAuth.setOnClickListener(clickListener);
            this.btnNext.setOnClickListener(clickListener);
            // The edit texts get the same forwarder as the buttons, so the presenter must tell
            // clicks apart by the View it receives.
            this.editCode.setOnClickListener(clickListener);
            this.editPhone.setOnClickListener(clickListener);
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
         * Swaps the presenter on the one reused forwarder; views already holding it forward to the
         * new presenter at once.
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
