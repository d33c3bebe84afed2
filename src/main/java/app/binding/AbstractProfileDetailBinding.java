/*
 * Keeps the six views of a profile detail layout in public final fields, filled once by the
 * constructor from views a subclass has located. There is no handler field and no abstract setter,
 * so click wiring for the button is not done by this base.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a profile detail: image, nickname, gender and age, distance, time and one
 * button. It has no click handler.
 */
public abstract class AbstractProfileDetailBinding extends ViewDataBinding {

    public final Button button;

    public final TextView distanceView;

    public final TextView genderAgeView;

    public final ImageView imageView;

    public final TextView nicknameView;

    public final TextView timeView;


    /**
     * Parameters run button, image, nickname, gender and age, distance, time, which is not the
     * field declaration order, so a subclass must pass views in this order.
     */
    protected AbstractProfileDetailBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , ImageView imageView
            , TextView nicknameView
            , TextView genderAgeView
            , TextView distanceView
            , TextView timeView

    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.nicknameView = nicknameView;
        this.genderAgeView = genderAgeView;
        this.distanceView = distanceView;
        this.timeView = timeView;
    }
}
