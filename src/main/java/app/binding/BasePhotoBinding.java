/*
 * Abstract holder for a thumbnail image and a zoomable PhotoView, plus a click handler whose use
 * is left to the subclass's setListener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ui.ClickHandler;
import uk.co.senab.photoview.PhotoView;

public abstract class BasePhotoBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final PhotoView photoView;
    /**
     * Set by the subclass; nothing in this class reads it.
     */
    protected ClickHandler listener;

    protected BasePhotoBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.photoView = photoView;
    }

    public abstract void setListener(ClickHandler listener);
}
