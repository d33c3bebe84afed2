/*
 * Binds the main screen layout. It locates its 23 views once and attaches one shared click
 * delegate to twelve icon and row views whenever the click handler changes or the whole binding is
 * invalidated. setListener and invalidateAll raise bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and applies them.
 * HomeClickDelegate forwards each click, along with the clicked view, to the current
 * ui.ClickHandler, so the handler tells the twelve views apart by the view it receives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

public class HomeBinding extends MainLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 13 to 22 of the array that mapBindings fills. Slot 0 is the root,
     * and slots 1 to 12 hold the twelve clickable views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 13);
        sViewsWithIds.put(R.id.imgLogo, 14);
        sViewsWithIds.put(R.id.txtTitle, 15);
        sViewsWithIds.put(R.id.adContainer, 16);
        sViewsWithIds.put(R.id.megaphoneLayout, 17);
        sViewsWithIds.put(R.id.megaphoneSwitcher, 18);
        sViewsWithIds.put(R.id.flFrag, 19);
        sViewsWithIds.put(R.id.tabBar, 20);
        sViewsWithIds.put(R.id.llIcon, 21);
        sViewsWithIds.put(R.id.txtMsgCount, 22);
    }

    private final LinearLayout rootLayout;
    // bit 0: listener changed, bit 1: everything invalidated
    private long dirtyFlags = -1;
    /**
     * Created lazily on the first pass that has a handler, then reused on every later rebind. Only
     * its target handler is replaced.
     */
    private HomeClickDelegate clickListener;

	public HomeBinding(DataBindingComponent bindingComponent, View view) {
		// An array of 23 slots covers indexes 0 to 22, and 22 is the highest slot used in
		// sViewsWithIds.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
	}

    @Override
    public void setListener(ui.ClickHandler listener) {
        // The field is written before the flag is raised under the lock, so an executeBindings
        // that later sees bit 0 also sees the new handler.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and zero the flags in one locked step. A setListener that arrives after this
        // point sets bit 0 again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ui.ClickHandler listener = this.listener;
        HomeClickDelegate listener1 = null;

        // Bits 0 and 1 both mean the click wiring must be redone. For example, flags of 2 after
        // construction or 1 after setListener both give a non-zero result with mask 3.
        if (((dirtyFlags & 3L) != 0)) {
            // With a null handler listener1 stays null, so the views below lose any click listener
            // they had before.
            if ((((dirtyFlags & 3L) == 0) || (listener == null))) {
            } else {
                listener1 = this.clickListener;
                if ((listener1 == null)) {
                    listener1 = new HomeClickDelegate();
                    this.clickListener = listener1;
                }
                // withListener returns the same delegate here, because listener is known to be
                // non-null.
                listener1 = listener1.withListener(listener);
            }
        }
        // All twelve views share one delegate, so a single handler change rewires all of them
        // together.
        if ((dirtyFlags & 3L) != 0) {
            this.icon1.setOnClickListener(listener1);
            this.icon2.setOnClickListener(listener1);
            this.icon3.setOnClickListener(listener1);
            this.icon4.setOnClickListener(listener1);
            this.row1.setOnClickListener(listener1);
            this.icon5.setOnClickListener(listener1);
            this.row2.setOnClickListener(listener1);
            this.row3.setOnClickListener(listener1);
            this.icon6.setOnClickListener(listener1);
            this.row4.setOnClickListener(listener1);
            this.icon7.setOnClickListener(listener1);
            this.row5.setOnClickListener(listener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, since dirtyFlags starts at -1, until the first
            // executeBindings clears it.
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops bit 0. This does no harm because
            // executeBindings treats bits 0 and 1 the same way.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
        		, (android.widget.RelativeLayout) objects[16]
				, (android.widget.ImageView) objects[1]
				, (android.widget.FrameLayout) objects[19]
				, (android.widget.ImageView) objects[2]
				, (android.widget.ImageView) objects[3]
				, (android.widget.ImageView) objects[14]
				, (android.widget.ImageView) objects[7]
				, (android.widget.RelativeLayout) objects[6]
				, (android.widget.ImageView) objects[10]
				, (android.widget.RelativeLayout) objects[9]
				, (android.widget.ImageView) objects[21]
				, (android.widget.RelativeLayout) objects[8]
				, (android.widget.ImageView) objects[12]
				, (android.widget.RelativeLayout) objects[11]
				, (android.widget.ImageView) objects[5]
				, (android.widget.RelativeLayout) objects[4]
				, (android.widget.FrameLayout) objects[17]
				, (android.widget.TextSwitcher) objects[18]
				, (android.widget.LinearLayout) objects[20]
				, (android.widget.RelativeLayout) objects[13]
				, (android.widget.TextView) objects[22]
				, (android.widget.TextView) objects[15]);

        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.row1.setTag(null);
        this.icon5.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.icon6.setTag(null);
        this.row4.setTag(null);
        this.icon7.setTag(null);
        this.row5.setTag(null);
        // The root of the layout must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first pass. That pass attaches a null listener to the twelve views unless
        // setListener has run before it.
        invalidateAll();
    }

    /**
     * Adapts ui.ClickHandler to View.OnClickListener, so one reusable object can serve every
     * clickable view.
     */
    public static class HomeClickDelegate implements View.OnClickListener {
        private ui.ClickHandler listener;

        public HomeClickDelegate withListener(ui.ClickHandler listener) {
            this.listener = listener;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The delegate is only installed after withListener received a non-null handler, so
            // listener is set whenever a view can call this.
            listener.onClick(v);
        }
    }
}
