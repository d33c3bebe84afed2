/*
 * Collects the setting screen's nine tagged views and routes every click on them to the
 * ClickHandler set through setActivity. The eight check boxes are also exposed as public fields.
 * setActivity marks the handler dirty and requests a rebind. executeBindings clears the flags and
 * gives all nine views one shared listener, or none when the handler is null.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Arrays;

import ui.ClickHandler;

/**
 * Binds activity_more6_setting: slot 1 is the back view, slots 2 to 9 the setting check boxes;
 * all nine send their clicks to the activity.
 */
public class ActivityMore6SettingBinding extends ViewDataBinding {

    public final CheckBox cbMemoNoti;
    public final CheckBox cbMemoNotiSound;
    public final CheckBox cbMemoNotiVib;
    public final CheckBox cbMemoPopNoti;
    public final CheckBox cbMemoShowNoti;
    public final CheckBox cbNotiPreview;
    public final CheckBox cbOffPopNoti;
    public final CheckBox cbTalkEnable;
    private final View[] mClickViews;
    private ClickHandler mActivity;
    private long mDirtyFlags = -1;

    public ActivityMore6SettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ActivityMore6SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cbMemoNoti = (CheckBox) bindings[2];
        this.cbMemoNotiSound = (CheckBox) bindings[3];
        this.cbMemoNotiVib = (CheckBox) bindings[4];
        this.cbMemoPopNoti = (CheckBox) bindings[5];
        this.cbMemoShowNoti = (CheckBox) bindings[6];
        this.cbNotiPreview = (CheckBox) bindings[7];
        this.cbOffPopNoti = (CheckBox) bindings[8];
        this.cbTalkEnable = (CheckBox) bindings[9];
        // The upper bound is exclusive, so this copies slots 1 to 9, nine views; a slot holding a
        // non-View would make copyOfRange throw ArrayStoreException.
        this.mClickViews = Arrays.copyOfRange(bindings, 1, 10, View[].class);
        for (View view : mClickViews) {
            view.setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first rebind sets the listeners even before setActivity
        // is called, with a null handler (no listener) until then.
        invalidateAll();
    }

    public void setActivity(ClickHandler activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ClickHandler activity = mActivity;
        // The same method reference serves all nine views; onClick receives whichever view was
        // clicked.
        View.OnClickListener listener = activity == null ? null : activity::onClick;
        for (View view : mClickViews) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
