/*
 * Binds a notification row of three images and two text views that has no binding expressions, so
 * binding sets no values and no listeners. invalidateAll marks bit 0 and requests a rebind, and
 * executeBindings only clears the flags, so hasPendingBindings stays false until the next
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class NotificationRowBinding extends BaseProfileBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.imgNotiIcon, 1);
        viewIndices.put(R.id.txtAgeNick, 2);
        viewIndices.put(R.id.imgIcon, 3);
        viewIndices.put(R.id.txtMessage, 4);
        viewIndices.put(R.id.imgChat, 5);
    }

    public NotificationRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root and 1 to 5 come from viewIndices, so no child tag needs
        // clearing.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndices));
    }

    private NotificationRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in its parameter order: imgChat (5), imgIcon (3), imgNotiIcon (1),
        // txtAgeNick (2), txtMessage (4).
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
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
            // One bit is enough, since there is no listener bit to track.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
