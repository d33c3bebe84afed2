package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Chat actions (report, camera, block, gallery), found by tag; each tagged view's click goes to
 * the handler.
 */
public class DialogSelectChatactionBinding extends DialogSelectImageBinding {

    public DialogSelectChatactionBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root and the four tagged action views.
        super(bindingComponent, root, 5);
    }
}
