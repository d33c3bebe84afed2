/*
 * Finds the chat row's thirteen views by id once, when the row is inflated, and exposes them as
 * public fields. mapBindings places each view in the slot that sViewsWithIds gives its id, and the
 * constructor casts each slot into its field. The binding itself never rebinds anything.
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
 * Chat message row: a date header, the right-hand and the left-hand message. Every view is found
 * by id; there are no variables.
 */
public class ChatDetailBinding extends ViewDataBinding {
    /**
     * Maps each id to its slot number; static, so it is filled once per class load and shared by
     * every row binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dateLayout, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.leftLayout, 3);
        sViewsWithIds.put(R.id.rightLayout, 4);
        sViewsWithIds.put(R.id.profileImage, 5);
        sViewsWithIds.put(R.id.nicknameText, 6);
        sViewsWithIds.put(R.id.rightMessage, 7);
        sViewsWithIds.put(R.id.rightPhoto, 8);
        sViewsWithIds.put(R.id.rightTime, 9);
        sViewsWithIds.put(R.id.leftMessage, 10);
        sViewsWithIds.put(R.id.leftPhoto, 11);
        sViewsWithIds.put(R.id.leftTime, 12);
        sViewsWithIds.put(R.id.leftNickname, 13);
    }

    public final View dateLayout;
    public final TextView dateText;
    public final View leftLayout;
    public final View rightLayout;
    public final ImageView profileImage;
    public final TextView nicknameText;
    public final TextView rightMessage;
    public final ImageView rightPhoto;
    public final TextView rightTime;
    public final TextView leftMessage;
    public final ImageView leftPhoto;
    public final TextView leftTime;
    public final TextView leftNickname;

    public ChatDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 for the root plus slots 1 to 13 from the map; the count must stay
        // above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view the layout lacks leaves its slot null, and the field null with it; a view of
        // another type fails the cast with ClassCastException.
        this.dateLayout = (View) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.leftLayout = (View) bindings[3];
        this.rightLayout = (View) bindings[4];
        this.profileImage = (ImageView) bindings[5];
        this.nicknameText = (TextView) bindings[6];
        this.rightMessage = (TextView) bindings[7];
        this.rightPhoto = (ImageView) bindings[8];
        this.rightTime = (TextView) bindings[9];
        this.leftMessage = (TextView) bindings[10];
        this.leftPhoto = (ImageView) bindings[11];
        this.leftTime = (TextView) bindings[12];
        this.leftNickname = (TextView) bindings[13];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because executeBindings has nothing to do, so invalidateAll is empty too.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
