/*
 * Abstract holder for a single TextView, passed up by a subclass constructor together with the
 * root view and its count of observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected BaseTextBinding(Object bindingComponent,
                                 View root, int localFieldCount,
                                 TextView textView) {
        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }

}
