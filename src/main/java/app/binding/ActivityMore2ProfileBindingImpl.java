/*
 * Binds the profile layout. The public constructor has mapBindings collect 16 views into an array;
 * the private one hands them to the superclass, clears their tags, keeps the root and calls
 * invalidateAll to force a first pass. One lazily created ClickForwarder carries the current
 * ClickHandler to nine views. setListener sets dirty bit 1 and invalidateAll sets 2;
 * executeBindings takes and clears the flags under the lock, then reattaches every listener, so a
 * new handler only reaches the views once that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

import com.chat.mannam.R;

public class ActivityMore2ProfileBindingImpl extends ActivityMore2ProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps six layout ids to slots 10 to 15 of the 16-slot array; mapBindings fills slots 0 to 9
     * from the other views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
        sViewsWithIds.put(R.id.llProfile, 12);
        sViewsWithIds.put(R.id.rbMan, 13);
        sViewsWithIds.put(R.id.rbWoman, 14);
        sViewsWithIds.put(R.id.editNickname, 15);
    }

    /**
     * The constructor's invalidateAll replaces this with 2 before any rebind; it is read and
     * written under synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private ActivityMore2ProfileBindingImpl.ClickForwarder mForwarder;

    public ActivityMore2ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Sets the binding listener.
     *
     * @param listener The listener.
     */
    @Override
    public void setListener(ClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers learn of the new listener at once, but the views are only rewired when the
        // requested rebind runs executeBindings.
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
        final ClickHandler listener = this.listener; // may be null

        ClickForwarder clickListener = null;

        // Mask 3 covers both the listener bit and the invalidate bit. Example: after construction
        // the flags are 2, and 2 & 3 is 2, so this runs if a listener is set; it is skipped for a
        // null listener.
        if ((dirtyFlags & 3L) != 0 && listener != null) {
            clickListener = (mForwarder == null) ? (mForwarder = new ClickForwarder()) : mForwarder;
            clickListener.bindHandler(listener);
        }

        // Runs even with a null listener, so setListener(null) leaves all nine views with a null
        // click listener instead of the old one.
        if ((dirtyFlags & 3L) != 0) {
            firstButton.setOnClickListener(clickListener);
            secondButton.setOnClickListener(clickListener);
            thirdButton.setOnClickListener(clickListener);
            firstCheck.setOnClickListener(clickListener);
            secondCheck.setOnClickListener(clickListener);
            thirdCheck.setOnClickListener(clickListener);
            imageView.setOnClickListener(clickListener);
            titleText.setOnClickListener(clickListener);
            messageText.setOnClickListener(clickListener);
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
            // Assigns rather than ORs, so bit 1 can be dropped, but executeBindings tests both
            // bits and still rewires every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ActivityMore2ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[9]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (EditText) bindings[15]
                , (ImageView) bindings[10]
                , (ImageView) bindings[1]
                , (View) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
        );
        // Clears each located view's layout-assigned tag.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.thirdCheck.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Must come last: it marks the binding dirty so the first executeBindings sets listeners
        // on the views just stored.
        invalidateAll();
    }
    public static class ClickForwarder implements View.OnClickListener {
        private ClickHandler handler;

        public ClickForwarder bindHandler(ClickHandler implementation) {
            this.handler = implementation;
            // Returns null for a null handler and itself otherwise; executeBindings ignores the
            // result and only calls this with a non-null listener.
            return (this.handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The forwarder is attached to views only after bindHandler received a non-null
            // handler.
            this.handler.onClick(arg0);
        }
    }
    private final LinearLayout rootLayout;
}
