/*
 * Binds a photo layout holding a thumbnail and a zoomable PhotoView, with no binding expressions.
 * The handler given to setListener is only stored: it sets no dirty bit and requests no rebind,
 * and executeBindings clears the flags without reading it, so this class gives no view a click
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.chat.mannam.R;

import ui.ClickHandler;
import uk.co.senab.photoview.PhotoView;

public class PhotoBinding extends BasePhotoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndices = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // Views that have an id but no binding expression, with their binding slots
    static {
        viewIndices.put(R.id.imgThumb, 1);
        viewIndices.put(R.id.photoView, 2);
    }

    public PhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the thumbnail and 2 the PhotoView, both taken from
        // viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIndices));
    }

    private PhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (PhotoView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setListener(ClickHandler event) {
        this.listener = event;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, as the classes with a listener bit do, though only a nonzero value
            // matters here because hasPendingBindings only compares with zero.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
