/*
 * Sets up the send-message dialog. Five tagged views route their clicks to the ClickHandler given
 * to setListener, while the profile texts and the message field, found by id, are exposed as
 * public fields. setListener marks a dirty bit and requests a rebind. executeBindings clears the
 * flags and gives all five views one shared listener, or none for a null handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

import java.util.Arrays;

import ui.ClickHandler;

/**
 * Binds dialog_chatsend and dialog_chatsend_random: slots 1 to 5 are the tagged buttons and
 * labels that send their clicks to the listener, slots 6 to 9 the profile texts and the message.
 */
public class DialogChatsendBinding extends ViewDataBinding {

    /**
     * Ids map only to slots 6 to 9; slots 1 to 5 come from tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtAgeNick, 6);
        sViewsWithIds.put(R.id.txtDistance, 7);
        sViewsWithIds.put(R.id.txtPoint, 8);
        sViewsWithIds.put(R.id.editChatMsg, 9);
    }

    public final TextView nicknameView;
    public final TextView distanceView;
    public final TextView pointView;
    public final EditText messageEdit;
    private final View[] mClickViews;
    private ClickHandler mListener;
    private long mDirtyFlags = -1;

    public DialogChatsendBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, five tagged views and four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogChatsendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nicknameView = (TextView) bindings[6];
        this.distanceView = (TextView) bindings[7];
        this.pointView = (TextView) bindings[8];
        this.messageEdit = (EditText) bindings[9];
        // The upper bound is exclusive, so this copies slots 1 to 5, five views, and leaves the id
        // views out of the click loop.
        this.mClickViews = Arrays.copyOfRange(bindings, 1, 6, View[].class);
        for (View view : mClickViews) {
            view.setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setListener(ClickHandler listener) {
        this.mListener = listener;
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
        ClickHandler handler = mListener;
        // Built once per rebind and shared; onClick receives whichever view was clicked.
        View.OnClickListener listener = handler == null ? null : handler::onClick;
        for (View view : mClickViews) {
            view.setOnClickListener(listener);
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
            // Any nonzero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
