/*
 * Abstract binding for a page with a title, description text, three images in a description area,
 * and send and back buttons. The constructor passes all views in once and they are held in final
 * fields. setListener hands over the single ClickHandler for an implementation to attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class ImageButtonsBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnSend;
    public final Button btnBack;
    public final ImageView imgOne;
    public final ImageView imgTwo;
    public final ImageView imgThree;
    public final LinearLayout llPageDesc;
    public final TextView txtTitle;
    public final TextView txtContent;
    
    protected ImageButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSend, Button btnBack, ImageView imgOne, ImageView imgTwo, ImageView imgThree,
        LinearLayout llPageDesc, TextView txtTitle, TextView txtContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.btnBack = btnBack;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;
        this.imgThree = imgThree;
        this.llPageDesc = llPageDesc;
        this.txtTitle = txtTitle;
        this.txtContent = txtContent;
    }
    
    /**
     * This handler is the only mutable input of the binding, because the views themselves cannot
     * be replaced after construction.
     */
    public abstract void setListener(ClickHandler listener);
}
