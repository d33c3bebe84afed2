/*
 * Keeps a single ImageView reference that a concrete binding passes in when it is constructed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView image;
    protected ImageBinding(Object bindingComponent, View view, int localFieldCount, ImageView image) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
	}
}
