/*
 * Concrete binding for a layout with three text views that carries no variables, so a rebind only
 * clears its dirty flag. The constructor finds the views by id through mapBindings, passes them to
 * the parent constructor and then marks itself dirty so one rebind is scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class PointPriceBinding extends ThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItemPrice, 1);
        sViewsWithIds.put(R.id.txtPoint, 2);
        sViewsWithIds.put(R.id.txtPointPrice, 3);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public PointPriceBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private PointPriceBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        super(component, view, 0, (TextView) objs[1], (TextView) objs[2], (TextView) objs[3]);
        mRootLayout = (LinearLayout) objs[0];
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
