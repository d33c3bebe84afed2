/*
 * Binds the menu layout. It locates 30 views once and attaches one shared click delegate to eleven
 * of them whenever the click handler changes or the binding is invalidated. setListener and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits under the object's lock, then rebuilds the listeners. SettingsClickDelegate passes
 * each click and its view on to the current ui.ClickHandler, so the handler identifies the item
 * from the view alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.chat.mannam.R;

public class SettingsBinding extends MenuLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 12 to 29. Slot 0 is the root layout, and slots 1 to 11 hold the
     * eleven clickable items and rows whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llProfileIV, 12);
        sViewsWithIds.put(R.id.llPaymentIV, 13);
        sViewsWithIds.put(R.id.llInfoIV, 14);
        sViewsWithIds.put(R.id.llSettingIV, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.noticeMoreMsg, 17);
        sViewsWithIds.put(R.id.imageViewSupport, 18);
        sViewsWithIds.put(R.id.sendSupportMessage, 19);
        sViewsWithIds.put(R.id.imageView3, 20);
        sViewsWithIds.put(R.id.txtDeposit, 21);
        sViewsWithIds.put(R.id.imageView6, 22);
        sViewsWithIds.put(R.id.txtAttendance, 23);
        sViewsWithIds.put(R.id.imageViewReward, 24);
        sViewsWithIds.put(R.id.txtReward, 25);
        sViewsWithIds.put(R.id.imageView5, 26);
        sViewsWithIds.put(R.id.txtAdvice, 27);
        sViewsWithIds.put(R.id.imageViewPolice, 28);
        sViewsWithIds.put(R.id.txtPolice, 29);
    }

    private final LinearLayout rootLayout;
    // bit 0: listener changed, bit 1: everything invalidated
    private long dirtyFlags = -1;
    /**
     * Cached after its first creation, so rebinding replaces only the handler inside it and never
     * allocates a new listener.
     */
    private SettingsClickDelegate clickListener;

	public SettingsBinding(DataBindingComponent bindingComponent, View view) {
		// Thirty slots cover indexes 0 to 29, and 29 is the highest slot listed in sViewsWithIds.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
	}

    @Override
    public void setListener(ui.ClickHandler listener) {
        // The handler is stored before bit 0 is raised under the lock, so a pass that observes the
        // bit also observes the handler.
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
        // Take and zero the flags atomically. A setListener that arrives after this point sets bit
        // 0 afresh and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ui.ClickHandler listener = this.listener;
        SettingsClickDelegate listener1 = null;

        // Example: a fresh binding holds 2 after its constructor, and executeBindings clears it to
        // 0. setListener(h) then sets 1, and 1 & 3 = 1, so the eleven views receive the delegate
        // wrapping h.
        if (((dirtyFlags & 3L) != 0)) {
            // If no handler is set, listener1 remains null, and the setOnClickListener calls below
            // remove any earlier listener.
            if ((((dirtyFlags & 3L) == 0) || (listener == null))) {
            } else {
                listener1 = this.clickListener;
                if ((listener1 == null)) {
                    listener1 = new SettingsClickDelegate();
                    this.clickListener = listener1;
                }
                // Returns the cached delegate itself, since the handler is non-null on this path.
                listener1 = listener1.withListener(listener);
            }
        }
        // One object serves all eleven targets, so they always point at the same handler.
        if ((dirtyFlags & 3L) != 0) {
            this.depositItem.setOnClickListener(listener1);
            this.attendanceItem.setOnClickListener(listener1);
            this.rewardItem.setOnClickListener(listener1);
            this.adviceItem.setOnClickListener(listener1);
            this.policeItem.setOnClickListener(listener1);
            this.supportItem.setOnClickListener(listener1);
            this.noticeItem.setOnClickListener(listener1);
            this.infoRow.setOnClickListener(listener1);
            this.paymentRow.setOnClickListener(listener1);
            this.profileRow.setOnClickListener(listener1);
            this.settingRow.setOnClickListener(listener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, because dirtyFlags starts at -1, until a pass runs.
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Dropping a pending bit 0 changes nothing, because the
            // pass checks bits 0 and 1 together.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The argument order follows MenuLayoutBinding's parameters. For example, slot 10 becomes
        // depositItem, slot 1 becomes profileRow and slot 17 becomes noticeMoreText.
        super(bindingComponent, view, 0
        		, (android.widget.ImageView) objects[16]
				, (android.widget.ImageView) objects[20]
				, (android.widget.ImageView) objects[26]
				, (android.widget.ImageView) objects[22]
				, (android.widget.ImageView) objects[28]
				, (android.widget.ImageView) objects[24]
				, (android.widget.ImageView) objects[18]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[10]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[8]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[7]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[11]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[9]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[5]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[6]
				, (android.widget.RelativeLayout) objects[3]
				, (android.widget.ImageView) objects[14]
				, (android.widget.RelativeLayout) objects[2]
				, (android.widget.ImageView) objects[13]
				, (android.widget.RelativeLayout) objects[1]
				, (android.widget.ImageView) objects[12]
				, (android.widget.RelativeLayout) objects[4]
				, (android.widget.ImageView) objects[15]
				, (android.widget.TextView) objects[17]
				, (android.widget.TextView) objects[19]
				, (android.widget.TextView) objects[27]
				, (android.widget.TextView) objects[23]
				, (android.widget.TextView) objects[21]
				, (android.widget.TextView) objects[29]
				, (android.widget.TextView) objects[25]);

        // Only the eleven clickable views and the root have their tags cleared. The id-mapped
        // icons and texts are left as they are.
        this.depositItem.setTag(null);
        this.attendanceItem.setTag(null);
        this.rewardItem.setTag(null);
        this.adviceItem.setTag(null);
        this.policeItem.setTag(null);
        this.supportItem.setTag(null);
        this.noticeItem.setTag(null);
        this.infoRow.setTag(null);
        this.paymentRow.setTag(null);
        this.profileRow.setTag(null);
        this.settingRow.setTag(null);
        // The layout root must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Queues the first pass with bit 1 set. Unless setListener runs first, that pass attaches
        // null listeners.
        invalidateAll();
    }

    /**
     * Adapts ui.ClickHandler to View.OnClickListener so that one instance can serve every
     * clickable item.
     */
    public static class SettingsClickDelegate implements View.OnClickListener {
        private ui.ClickHandler listener;

        public SettingsClickDelegate withListener(ui.ClickHandler listener) {
            this.listener = listener;
            // A null result for a null handler can go straight to setOnClickListener to clear the
            // listener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // The delegate is only ever attached after a non-null handler was set, so listener is
            // present whenever a view calls this.
            listener.onClick(v);
        }
    }
}
