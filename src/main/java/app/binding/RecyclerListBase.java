package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Base binding for a list screen: a RecyclerView plus title, price, point and point-price text
 * views. Subclasses connect these to a ClickHandler.
 */
public abstract class RecyclerListBase extends ViewDataBinding {

    protected ui.ClickHandler mPresenter;

    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView pointView;
    public final TextView pointPriceView;
    protected RecyclerListBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView txtItemTitle
        , TextView txtItemPrice
        , TextView txtPoint
        , TextView txtPointPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = txtItemTitle;
        this.priceView = txtItemPrice;
        this.pointView = txtPoint;
        this.pointPriceView = txtPointPrice;
    }
    /**
     * Implementations store the presenter and mark the binding dirty, so listeners are applied in
     * executeBindings.
     */
    public abstract void setPresenter(ui.ClickHandler presenter);
}
