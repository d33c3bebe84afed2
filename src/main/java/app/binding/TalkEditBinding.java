/*
 * Binds a text-editing layout that has two buttons, a body input, a title and a container, using
 * the fields that ButtonEditBinding declares. setPresenter stores a ui.ClickHandler in mPresenter
 * and flags a rebind. executeBindings snapshots and clears dirtyFlags under the lock. When bit 0
 * or bit 1 was set, it points both buttons at one cached TalkEditClickDelegate, or at null when no
 * presenter is set. The delegate passes the clicked view on, so the presenter tells the two
 * buttons apart by that view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

public class TalkEditBinding extends ButtonEditBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 5. Slot 0 is the root layout, and slots 1 and 2 are the two
     * buttons whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.editTalkBody, 4);
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }

    private final LinearLayout rootLayout;
    // bit 0: presenter changed, bit 1: everything invalidated
    private long dirtyFlags = -1;
    /**
     * Created on the first pass that has a presenter, then reused, with only its target replaced.
     */
    private TalkEditClickDelegate clickListener;

	public TalkEditBinding(DataBindingComponent bindingComponent, View view) {
		// Six slots cover indexes 0 to 5.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

    @Override
    public void setPresenter(ui.ClickHandler presenter) {
        // The presenter is written before bit 0 is raised under the lock, so the next pass reads
        // the new value.
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset the flags atomically. A setPresenter that arrives afterwards sets
            // bit 0 again and triggers a fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ui.ClickHandler presenter = this.mPresenter;
        TalkEditClickDelegate listener = null;

        // For example, flags of 2 after construction or 1 after setPresenter give a non-zero value
        // under mask 3, so the buttons are rewired.
        if (((dirtyFlags & 3L) != 0)) {
            // Without a presenter, listener stays null, so both buttons lose any earlier click
            // listener.
            if ((((dirtyFlags & 3L) == 0) || (presenter == null))) {
            } else {
                listener = this.clickListener;
                if ((listener == null)) {
                    listener = new TalkEditClickDelegate();
                    this.clickListener = listener;
                }
                listener = listener.withListener(presenter);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Both buttons share the delegate and therefore always report to the same presenter.
            this.leftButton.setOnClickListener(listener);
            this.rightButton.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, since dirtyFlags starts at -1, until the first pass
            // clears it.
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. A dropped bit 0 does not matter, because the pass checks
            // bits 0 and 1 together.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private TalkEditBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
        		, (android.widget.Button) objects[1]
				, (android.widget.Button) objects[2]
				, (android.widget.EditText) objects[4]
				, (android.widget.LinearLayout) objects[5]
				, (android.widget.TextView) objects[3]);

        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        // The layout root must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Queues the first pass. That pass installs null listeners unless setPresenter has already
        // run.
        invalidateAll();
    }

    /**
     * Lets one View.OnClickListener instance forward clicks from both buttons to the presenter.
     */
    public static class TalkEditClickDelegate implements View.OnClickListener {
        private ui.ClickHandler listener;

        public TalkEditClickDelegate withListener(ui.ClickHandler listener) {
            this.listener = listener;
            // A null result for a null presenter clears the listener when it is passed to
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The delegate is only attached after a non-null presenter was set, so listener is
            // present whenever this runs.
            listener.onClick(v);
        }
    }
}
