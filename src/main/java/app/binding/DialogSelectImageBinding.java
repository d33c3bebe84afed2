/*
 * Collects a dialog's tagged views and routes their clicks to one ClickHandler. numBindings
 * decides how many views there are: the chat action subclass passes 5 for four views, where this
 * class uses 3 for two.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Arrays;

import ui.ClickHandler;

/**
 * Photo sources (camera, gallery), found by tag; each tagged view's click goes to the handler.
 */
public class DialogSelectImageBinding extends ViewDataBinding {
    private final View[] mClickViews;

    public DialogSelectImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 3);
    }

    /** numBindings counts the root and the tagged views. */
    DialogSelectImageBinding(DataBindingComponent bindingComponent, View root, int numBindings) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, numBindings, null, null);
        mClickViews = Arrays.copyOfRange(bindings, 1, numBindings, View[].class);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Sets the listeners at once, with no dirty flags or rebind; a null listener throws
     * NullPointerException when the method reference is made.
     */
    public void setListener(ClickHandler listener) {
        for (View view : mClickViews) {
            view.setOnClickListener(listener::onClick);
        }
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
