package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

/**
 * Photo sources (camera, gallery), found by tag; clicks go to the handler.
 */
public class DialogSelectImageBinding extends ViewDataBinding {
    public final View llCamera;
    public final View llGallery;

    public DialogSelectImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogSelectImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llCamera = (View) bindings[1];
        this.llGallery = (View) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }

    public void setListener(ClickHandler listener) {
        View.OnClickListener onClick = listener::onClick;
        llCamera.setOnClickListener(onClick);
        llGallery.setOnClickListener(onClick);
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
