/*
 * Declares the view references and the click-handler slot, and leaves it to a concrete subclass to
 * find the views and to implement setListener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the talk tab: a RecyclerView, five filter tabs and the write button.
 */
public abstract class FragmentTalk1MainBinding extends ViewDataBinding {
    /**
     * This class never assigns it, so it stays null unless a subclass sets it.
     */
    protected ui.ClickHandler listener;

    public final RecyclerView recyclerView;
    public final TextView txtAll;
    public final TextView txtArea;
    public final TextView txtMyTalk;
    public final TextView txtNear;
    public final TextView txtTown;
    public final Button txtWriteTalk;

	/**
	 * localFieldCount is forwarded to ViewDataBinding unchanged, and the seven views become final
	 * fields that cannot be swapped later.
	 */
	protected FragmentTalk1MainBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView txtAll, TextView txtArea, TextView txtMyTalk, TextView txtNear, TextView txtTown, Button txtWriteTalk) {
		super(bindingComponent, view, localFieldCount);
		this.recyclerView = recyclerView;
		this.txtAll = txtAll;
		this.txtArea = txtArea;
		this.txtMyTalk = txtMyTalk;
		this.txtNear = txtNear;
		this.txtTown = txtTown;
		this.txtWriteTalk = txtWriteTalk;
	}

    public abstract void setListener(ui.ClickHandler listener);

}
