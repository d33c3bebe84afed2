/*
 * Abstract data-binding base that stores a layout's image view, title text view and WebView as
 * public final fields set once by the constructor, leaving setPresenter to subclasses to connect a
 * ClickHandler.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


public abstract class WebContentBinding extends ViewDataBinding {

    /**
     * Presenter slot for subclasses.
     */
    protected ui.ClickHandler mPresenter;

    public final ImageView imageView;
    public final TextView titleView;
    public final WebView webView;
    protected WebContentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView titleView
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.webView = webView;
    }
    public abstract void setPresenter(ui.ClickHandler presenter);
}
