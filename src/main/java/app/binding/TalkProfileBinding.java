/*
 * Binds a talk profile row with an action button, two images, a layout and four text views, none
 * of which has a binding expression. The constructor maps nine slots and invalidates. Each
 * executeBindings pass only clears the single dirty bit, so binding sets no view values and no
 * click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class TalkProfileBinding extends ProfileItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.btnAction, 1);
        viewIndices.put(R.id.imgProfile, 2);
        viewIndices.put(R.id.llUp, 3);
        viewIndices.put(R.id.imgTalk, 4);
        viewIndices.put(R.id.txtTalk, 5);
        viewIndices.put(R.id.txtTime, 6);
        viewIndices.put(R.id.txtDistance, 7);
        viewIndices.put(R.id.txtAgeNick, 8);
    }

    public TalkProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 8 all come from viewIndices, so only the root's tag is
        // cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIndices));
    }

    private TalkProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base out of numeric order: button 1, images 2 and 4, layout 3, then
        // texts 8 (txtAgeNick), 7 (txtDistance), 5 (txtTalk) and 6 (txtTime).
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, as nothing but a full invalidation can make this
            // binding dirty.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
