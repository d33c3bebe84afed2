package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

/**
 * Chat actions (report, camera, block, gallery), found by tag; clicks go to the handler.
 */
public class DialogSelectChatactionBinding extends ViewDataBinding {
    public final View llAlert;
    public final View llCamera;
    public final View txtBlock;
    public final View llGallery;

    public DialogSelectChatactionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DialogSelectChatactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llAlert = (View) bindings[1];
        this.llCamera = (View) bindings[2];
        this.txtBlock = (View) bindings[3];
        this.llGallery = (View) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }

    public void setListener(ClickHandler listener) {
        View.OnClickListener onClick = listener::onClick;
        llAlert.setOnClickListener(onClick);
        llCamera.setOnClickListener(onClick);
        txtBlock.setOnClickListener(onClick);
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
