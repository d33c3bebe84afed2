/*
 * Abstract binding for a screen with a logo, title, content text and five numbered buttons. The
 * constructor stores the views once in final fields. setListener passes the ClickHandler that an
 * implementation attaches to the views it chooses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class LogoContentBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnOne;
    public final Button btnTwo;
    public final Button btnThree;
    public final Button btnFour;
    public final Button btnFive;
    public final ImageView imgLogo;
    public final TextView txtContent;
    public final TextView txtTitle;
    
    protected LogoContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnOne, Button btnTwo, Button btnThree, Button btnFour, Button btnFive,
        ImageView imgLogo, TextView txtContent, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.btnThree = btnThree;
        this.btnFour = btnFour;
        this.btnFive = btnFive;
        this.imgLogo = imgLogo;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }
    
    /**
     * One handler serves all wired views, so it has to distinguish them by the clicked view.
     */
    public abstract void setListener(ClickHandler listener);
}
