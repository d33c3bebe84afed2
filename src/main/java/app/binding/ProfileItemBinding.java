package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a profile row. It declares no handler, so any clicks on btnAction must be wired from
 * outside.
 */
public abstract class ProfileItemBinding extends ViewDataBinding {
    public final Button btnAction;
    public final ImageView imgProfile;
    public final ImageView imgTalk;
    public final LinearLayout llContent;
    public final TextView txtNickname;
    public final TextView txtGenderAge;
    public final TextView txtTime;
    public final TextView txtDistance;
    
    /**
     * The parameter order decides the field assignments; a subclass must pass the views in this
     * order.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAction, ImageView imgProfile, ImageView imgTalk, LinearLayout llContent,
        TextView txtNickname, TextView txtGenderAge, TextView txtTime, TextView txtDistance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.imgProfile = imgProfile;
        this.imgTalk = imgTalk;
        this.llContent = llContent;
        this.txtNickname = txtNickname;
        this.txtGenderAge = txtGenderAge;
        this.txtTime = txtTime;
        this.txtDistance = txtDistance;
    }
}
