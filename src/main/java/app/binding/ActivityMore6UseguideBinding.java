/*
 * Wraps a layout with nothing to bind. The constructor clears the root's tag and records the root,
 * and the binding hooks do nothing, so no rebind is ever pending.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_more6_useguide, which has no bound view but its root.
 */
public class ActivityMore6UseguideBinding extends ViewDataBinding {

    public ActivityMore6UseguideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
