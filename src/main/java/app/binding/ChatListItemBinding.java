/*
 * Finds the chat list row's eight views by id when the row is inflated and exposes them as public
 * fields. mapBindings puts each view in the slot its id maps to, and the constructor casts slots 1
 * to 8 into the fields. Nothing is bound, so no rebind is ever pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

/**
 * Chat list row. Every view is found by id; there are no variables (the adapter sets the row's
 * click listeners itself).
 */
public class ChatListItemBinding extends ViewDataBinding {
    /**
     * Shared by all rows and filled once per class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.timeText, 2);
        sViewsWithIds.put(R.id.distanceText, 3);
        sViewsWithIds.put(R.id.nickAgeText, 4);
        sViewsWithIds.put(R.id.photoIcon, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.unreadText, 7);
        sViewsWithIds.put(R.id.relationText, 8);
    }

    public final ImageView profileImage;
    public final TextView timeText;
    public final TextView distanceText;
    public final TextView nickAgeText;
    public final ImageView photoIcon;
    public final TextView messageText;
    public final TextView unreadText;
    public final TextView relationText;

    public ChatListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ChatListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.profileImage = (ImageView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.distanceText = (TextView) bindings[3];
        this.nickAgeText = (TextView) bindings[4];
        this.photoIcon = (ImageView) bindings[5];
        this.messageText = (TextView) bindings[6];
        this.unreadText = (TextView) bindings[7];
        this.relationText = (TextView) bindings[8];
        // The root carries no binding tag once the views are collected; setRootTag then ties the
        // root back to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
