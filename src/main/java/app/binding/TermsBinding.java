/*
 * Binds a form layout of 25 views that includes four check boxes, many text views and two buttons.
 * It attaches one shared click delegate to six of them, the two buttons and four text labels,
 * whenever the presenter changes or the binding is invalidated. setPresenter and invalidateAll
 * mark dirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock
 * before rewiring. TermsClickDelegate forwards each click with its view to the presenter, which
 * must tell the six sources apart by that view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

public class TermsBinding extends DetailFormBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7 to 24. Slot 0 is the root layout, and slots 1 to 6 hold the two
     * buttons (slots 5 and 6) and four text views (slots 1 to 4) whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.textView13, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.textView7, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.textView10, 17);
        sViewsWithIds.put(R.id.textView11, 18);
        sViewsWithIds.put(R.id.textView12, 19);
        sViewsWithIds.put(R.id.chkService, 20);
        sViewsWithIds.put(R.id.chkPersonal, 21);
        sViewsWithIds.put(R.id.chkPrivacy, 22);
        sViewsWithIds.put(R.id.chkLocation, 23);
        sViewsWithIds.put(R.id.linearLayout2, 24);
    }

    private final LinearLayout rootLayout;
    // bit 0: presenter changed, bit 1: everything invalidated
    private long dirtyFlags = -1;
    /**
     * Created once on the first pass that has a presenter, then reused, with only its target
     * swapped.
     */
    private TermsClickDelegate clickListener;

	public TermsBinding(DataBindingComponent bindingComponent, View view) {
		// Twenty-five slots cover indexes 0 to 24, and 24 is the highest slot in sViewsWithIds.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
	}

    @Override
    public void setPresenter(ui.ClickHandler presenter) {
        // The presenter is written before bit 0 is set under the lock, so a pass that sees the bit
        // also sees the presenter.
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
            // Snapshot and reset the flags atomically. A later setPresenter sets bit 0 again, so
            // its change still gets applied.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ui.ClickHandler presenter = this.mPresenter;
        TermsClickDelegate listener = null;

        // For example, 2 after construction or 1 after setPresenter gives a non-zero value under
        // mask 3, and either case rewires all six views.
        if (((dirtyFlags & 3L) != 0)) {
            // With no presenter, listener stays null, so the six views lose any earlier click
            // listener.
            if ((((dirtyFlags & 3L) == 0) || (presenter == null))) {
            } else {
                listener = this.clickListener;
                if ((listener == null)) {
                    listener = new TermsClickDelegate();
                    this.clickListener = listener;
                }
                listener = listener.withListener(presenter);
            }
        }
        // The check boxes are not wired here. Only the two buttons and the four labels share the
        // delegate.
        if ((dirtyFlags & 3L) != 0) {
            this.buttonFirst.setOnClickListener(listener);
            this.buttonSecond.setOnClickListener(listener);
            this.label12.setOnClickListener(listener);
            this.label13.setOnClickListener(listener);
            this.label14.setOnClickListener(listener);
            this.label15.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, since dirtyFlags starts at -1, until a pass clears
            // it.
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Losing bit 0 is harmless, because the pass treats bits 0
            // and 1 alike.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private TermsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The argument order is set by DetailFormBinding's parameters, not by the id table. For
        // example, the four check boxes are taken from slots 23, 21, 22 and 20 in that order.
        super(bindingComponent, view, 0
        		, (android.widget.Button) objects[5]
				, (android.widget.Button) objects[6]
				, (android.widget.CheckBox) objects[23]
				, (android.widget.CheckBox) objects[21]
				, (android.widget.CheckBox) objects[22]
				, (android.widget.CheckBox) objects[20]
				, (android.widget.ImageView) objects[7]
				, (android.widget.LinearLayout) objects[24]
				, (android.widget.TextView) objects[17]
				, (android.widget.TextView) objects[18]
				, (android.widget.TextView) objects[19]
				, (android.widget.TextView) objects[9]
				, (android.widget.TextView) objects[10]
				, (android.widget.TextView) objects[11]
				, (android.widget.TextView) objects[12]
				, (android.widget.TextView) objects[13]
				, (android.widget.TextView) objects[14]
				, (android.widget.TextView) objects[15]
				, (android.widget.TextView) objects[16]
				, (android.widget.TextView) objects[4]
				, (android.widget.TextView) objects[2]
				, (android.widget.TextView) objects[3]
				, (android.widget.TextView) objects[1]
				, (android.widget.TextView) objects[8]);

        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        // The layout root must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.label14.setTag(null);
        this.label15.setTag(null);
        setRootTag(view);
        // Queues the first pass. Unless setPresenter runs before it, that pass installs null
        // listeners.
        invalidateAll();
    }

    /**
     * Adapts ui.ClickHandler to View.OnClickListener, so one instance serves all six clickable
     * views.
     */
    public static class TermsClickDelegate implements View.OnClickListener {
        private ui.ClickHandler listener;

        public TermsClickDelegate withListener(ui.ClickHandler listener) {
            this.listener = listener;
            // A null result for a null presenter clears the listener when it is passed to
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The delegate is attached only after withListener received a non-null presenter, so
            // listener is set whenever a view calls this.
            listener.onClick(v);
        }
    }
}
