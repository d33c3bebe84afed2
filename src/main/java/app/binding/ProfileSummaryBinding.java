/*
 * Binds a profile summary layout. The four child views are found by id into slots 1 to 4 and
 * passed to AbstractProfileSummaryBinding, while the LinearLayout root in slot 0 stays here. No
 * variables are bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

public class ProfileSummaryBinding extends AbstractProfileSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgProfile, 1);
        sViewsWithIds.put(R.id.txtNickname, 2);
        sViewsWithIds.put(R.id.txtGenderAge, 3);
        // All four child views come by id; the root in slot 0 is the only slot not listed.
        sViewsWithIds.put(R.id.txtDistance, 4);
    }

    private long mDirtyFlags = -1L;

    public ProfileSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass: with nothing bound, hasPendingBindings reports false afterwards.
            mDirtyFlags = 0L;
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
            // Any non-zero value marks a pending pass; executeBindings never reads which bit is
            // set.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ProfileSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 4, 3, 2 because the superclass takes image, distance, gender and age,
        // then nickname.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; afterwards hasPendingBindings reports false.
        invalidateAll();
    }
    private final LinearLayout rootLayout;
}
