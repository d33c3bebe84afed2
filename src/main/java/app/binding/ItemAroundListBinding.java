/*
 * Finds the nearby-user row's six views by id and hands them to the profile-detail superclass;
 * there are no variables, so nothing is ever rebound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

/**
 * Nearby-user list row. Every view is found by id; there are no variables.
 */
public class ItemAroundListBinding extends AbstractProfileDetailBinding {
    /**
     * Slots 1 to 6 are passed to the superclass in that order: the action button, the image, then
     * four texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnAction, 1);
        sViewsWithIds.put(R.id.imgProfile, 2);
        sViewsWithIds.put(R.id.txtNickname, 3);
        sViewsWithIds.put(R.id.txtGenderAge, 4);
        sViewsWithIds.put(R.id.txtDistance, 5);
        sViewsWithIds.put(R.id.txtTime, 6);
    }

    public ItemAroundListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemAroundListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four TextView slots share one type, so a wrong order here would still compile; keep
        // it in step with the superclass parameters.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
