package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Base binding for the chat tab: a RecyclerView plus the all, friend, read-all and delete-all text
 * views. Subclasses connect these to a ClickHandler.
 */
public abstract class RecyclerListBase extends ViewDataBinding {

    protected ui.ClickHandler mPresenter;

    public final RecyclerView recyclerView;
    public final TextView txtAllChat;
    public final TextView txtAllRead;
    public final TextView txtAllDelete;
    public final TextView txtFriendChat;
    protected RecyclerListBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView txtAllChat
        , TextView txtAllRead
        , TextView txtAllDelete
        , TextView txtFriendChat
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.txtAllChat = txtAllChat;
        this.txtAllRead = txtAllRead;
        this.txtAllDelete = txtAllDelete;
        this.txtFriendChat = txtFriendChat;
    }
    /**
     * Implementations store the presenter and mark the binding dirty, so listeners are applied in
     * executeBindings.
     */
    public abstract void setPresenter(ui.ClickHandler presenter);
}
