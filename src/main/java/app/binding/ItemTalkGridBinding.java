package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a talk grid cell. It has no handler field and no variables, so nothing is bound after
 * the views are looked up.
 */
public abstract class ItemTalkGridBinding extends ViewDataBinding {
    /**
     * Subclasses pass these from their id slots; they are never reassigned.
     */
    public final ImageView imgProfile;
    public final ImageView imgTalk;
    public final TextView txtDistance;
    public final TextView txtGenderAge;
    public final TextView txtNickname;
    public final TextView txtTime;
    
    /**
     * Every view here is reached by id lookup. The row exposes the views but never wires clicks on
     * them.
     */
    protected ItemTalkGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgProfile, ImageView imgTalk, TextView txtDistance, TextView txtGenderAge,
        TextView txtNickname, TextView txtTime) {
        // localFieldCount is passed unchanged; the grid subclass passes 0, as it observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgProfile = imgProfile;
        this.imgTalk = imgTalk;
        this.txtDistance = txtDistance;
        this.txtGenderAge = txtGenderAge;
        this.txtNickname = txtNickname;
        this.txtTime = txtTime;
    }
}
