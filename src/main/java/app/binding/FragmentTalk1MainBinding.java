package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for a list screen: a RecyclerView, text fields and one submit button.
 */
public abstract class FragmentTalk1MainBinding extends ViewDataBinding {
    protected ui.ClickHandler listener;

    public final RecyclerView recyclerView;
    public final TextView headerText;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView countText;
    public final Button submitButton;

	/**
	 * The argument order must match the slot casts in subclasses. The five TextViews share a type,
	 * so swapping two of them still compiles but binds the wrong view.
	 */
	protected FragmentTalk1MainBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView headerText, TextView nameText, TextView dateText, TextView timeText, TextView countText, Button submitButton) {
		super(bindingComponent, view, localFieldCount);
		this.recyclerView = recyclerView;
		this.headerText = headerText;
		this.nameText = nameText;
		this.dateText = dateText;
		this.timeText = timeText;
		this.countText = countText;
		this.submitButton = submitButton;
	}

    /**
     * Implementations route clicks through the stored handler on the next rebind.
     */
    public abstract void setListener(ui.ClickHandler listener);

}
