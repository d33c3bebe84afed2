/*
 * Sets up a dialog whose single button sends its click to a ClickHandler. The title, subtitle and
 * container are found by id and passed to the superclass along with the button. setClickHandler
 * marks a dirty bit and requests a rebind, and executeBindings installs or clears the button's
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

import ui.ClickHandler;

/**
 * Binds dialog_auth_request and dialog_auth_result: one tagged button, the title, the subtitle
 * and the button container.
 */
public class DialogAuthRequestBinding extends AbstractLabelledButtonBinding {

    /**
     * Slot 1, the button, has no entry here, so mapBindings finds it by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtSubTitle, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
    }

    private long mDirtyFlags = -1;

    public DialogAuthRequestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogAuthRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 4, 3, 2 to match the superclass parameters; swapping slots 2 and 3
        // would still compile, since both are TextView.
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.button.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The first rebind runs with a null handler, which leaves the button without a listener
        // until setClickHandler is called.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
