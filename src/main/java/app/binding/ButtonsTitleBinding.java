/*
 * Abstract binding for a dialog layout with a title, content text and a confirm/cancel button row.
 * The constructor hands in the looked-up views, which are kept in final fields, and setListener
 * supplies the one click handler for a subclass to wire to its views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class ButtonsTitleBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnConfirm;
    public final Button btnCancel;
    public final LinearLayout llBtns;
    public final TextView txtContent;
    public final TextView txtTitle;
    
    /**
     * Every view field is final, so the views are fixed once this runs and only mListener can
     * change afterwards.
     */
    protected ButtonsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnConfirm, Button btnCancel, LinearLayout llBtns, TextView txtContent,
        TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.llBtns = llBtns;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }
    
    public abstract void setListener(ClickHandler listener);
}
