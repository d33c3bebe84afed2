/*
 * Abstract binding for a chat room screen with message input, message list, logo, title, and
 * buttons for sending, going back, blocking, reporting, inviting and options. The constructor
 * passes the views in once and they are kept in final fields. A single ClickHandler given through
 * setListener serves the clickable views, and the subclass decides which of them receive it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.ClickHandler;

public abstract class ChatRoomBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnSend;
    public final Button btnBack;
    public final EditText editChatMsg;
    public final ImageView imgLogo;
    public final RecyclerView recyclerView;
    public final Button btnBlock;
    public final Button btnReport;
    /**
     * Declared as a Button despite its txt prefix, so the subclass cast requires the layout
     * element to be a Button.
     */
    public final Button txtBlocked;
    public final Button btnInvite;
    public final TextView txtTitle;
    public final Button btnOption;
    
    protected ChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSend, Button btnBack, EditText editChatMsg, ImageView imgLogo,
        RecyclerView recyclerView, Button btnBlock, Button btnReport, Button txtBlocked,
        Button btnInvite, TextView txtTitle, Button btnOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.btnBack = btnBack;
        this.editChatMsg = editChatMsg;
        this.imgLogo = imgLogo;
        this.recyclerView = recyclerView;
        this.btnBlock = btnBlock;
        this.btnReport = btnReport;
        this.txtBlocked = txtBlocked;
        this.btnInvite = btnInvite;
        this.txtTitle = txtTitle;
        this.btnOption = btnOption;
    }
    
    /**
     * Takes one handler for every wired view, so the handler has to tell the views apart itself.
     */
    public abstract void setListener(ClickHandler listener);
}
