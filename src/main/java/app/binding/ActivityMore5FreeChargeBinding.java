/*
 * Ties one button's click to the ClickHandler that was set last. setClickHandler stores the
 * handler, sets a dirty bit and requests a rebind. executeBindings then zeroes the flags and
 * installs a listener that calls the handler's onClick, or clears the listener when the handler is
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import ui.ClickHandler;

/**
 * Binds activity_more5_free_charge: the root and one tagged button.
 */
public class ActivityMore5FreeChargeBinding extends AbstractButtonBinding {

    /**
     * All bits set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityMore5FreeChargeBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root, and 1 is the button, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityMore5FreeChargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.button.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ClickHandler handler = mClickHandler;
        button.setOnClickListener(handler == null ? null : handler::onClick);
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
            // Assigns rather than ORs; any nonzero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
