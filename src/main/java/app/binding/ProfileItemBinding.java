/*
 * Abstract binding for a list row with two images, four text fields, an action button and a layout
 * container. The constructor sets all eight views once into public final fields. With no variables
 * declared, callers fill the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a talk list row. It declares no handler, so any clicks on btnAction must be wired from
 * outside.
 */
public abstract class ProfileItemBinding extends ViewDataBinding {
    public final Button btnAction;
    public final ImageView imgProfile;
    public final ImageView imgTalk;
    /**
     * Exposed like the other views, so callers can change this container directly.
     */
    public final LinearLayout llUp;
    public final TextView txtAgeNick;
    public final TextView txtDistance;
    public final TextView txtTalk;
    public final TextView txtTime;
    
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAction, ImageView imgProfile, ImageView imgTalk, LinearLayout llUp,
        TextView txtAgeNick, TextView txtDistance, TextView txtTalk, TextView txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.imgProfile = imgProfile;
        this.imgTalk = imgTalk;
        this.llUp = llUp;
        this.txtAgeNick = txtAgeNick;
        this.txtDistance = txtDistance;
        this.txtTalk = txtTalk;
        this.txtTime = txtTime;
    }
}
