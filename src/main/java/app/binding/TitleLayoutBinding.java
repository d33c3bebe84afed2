/*
 * Abstract binding for a title bar with a title text, a settings button and a layout container.
 * The constructor keeps the views in final fields. setListener supplies the ClickHandler for an
 * implementation to wire.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;

public abstract class TitleLayoutBinding extends ViewDataBinding {
    protected ClickHandler mListener;
    public final Button btnSetting;
    public final LinearLayout linearLayout2;
    public final TextView txtTitle;
    
    protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSetting, LinearLayout linearLayout2, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSetting = btnSetting;
        this.linearLayout2 = linearLayout2;
        this.txtTitle = txtTitle;
    }
    
    /**
     * The handler is the only value that can change after construction.
     */
    public abstract void setListener(ClickHandler listener);
}
