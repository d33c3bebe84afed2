/*
 * Holds the four views of a profile summary in public final fields, set once by the constructor;
 * it defines no click handler and no binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileSummaryBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView distanceView;

    public final TextView genderAgeView;

    public final TextView nicknameView;


    /**
     * Order is image, distance, gender and age, then nickname, so ProfileSummaryBinding passes
     * slots 1, 4, 3, 2.
     */
    protected AbstractProfileSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView distanceView
            , TextView genderAgeView
            , TextView nicknameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.distanceView = distanceView;
        this.genderAgeView = genderAgeView;
        this.nicknameView = nicknameView;
    }
}
