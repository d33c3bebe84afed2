/*
 * Abstract binding for a content page showing a page title, logo, detail, name, time, distance and
 * body text, with a back area. The constructor passes the views in once and they stay in final
 * fields. setListener supplies one ClickHandler that the subclass attaches to views of its
 * choosing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class ContentPageBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final TextView txtPageTitle;
    public final ImageView imgLogo;
    public final TextView txtDetail;
    public final TextView txtName;
    public final TextView txtTime;
    public final TextView txtDistance;
    public final RelativeLayout llBack;
    public final TextView txtContent;
    
    protected ContentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView txtPageTitle, ImageView imgLogo, TextView txtDetail, TextView txtName,
        TextView txtTime, TextView txtDistance, RelativeLayout llBack, TextView txtContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtPageTitle = txtPageTitle;
        this.imgLogo = imgLogo;
        this.txtDetail = txtDetail;
        this.txtName = txtName;
        this.txtTime = txtTime;
        this.txtDistance = txtDistance;
        this.llBack = llBack;
        this.txtContent = txtContent;
    }
    
    /**
     * The handler may receive clicks from text and image views, not only from buttons, depending
     * on what the implementation wires.
     */
    public abstract void setListener(ClickHandler listener);
}
