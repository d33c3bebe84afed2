/*
 * Declares the twenty-two view references of the main screen and the click-handler slot that a
 * concrete subclass fills. HomeBinding, the subclass shown, passes the views from its mapped
 * array. Its setListener stores the handler and rewires twelve of these views, icon1 to icon7 and
 * row1 to row5, through one click delegate. HomeBinding gives the remaining views, such as the ad
 * container, the megaphone switcher and the title text, no click wiring.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {
    /**
     * HomeBinding.executeBindings reads this field. It stays null until setListener assigns it.
     */
    protected ui.ClickHandler listener;

    public final RelativeLayout adContainer;
    public final ImageView icon1;
    public final FrameLayout fragmentContainer;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView logoImage;
    public final ImageView icon4;
    public final RelativeLayout row1;
    public final ImageView icon5;
    public final RelativeLayout row2;
    public final ImageView iconImage;
    public final RelativeLayout row3;
    public final ImageView icon6;
    public final RelativeLayout row4;
    public final ImageView icon7;
    public final RelativeLayout row5;
    public final FrameLayout megaphoneLayout;
    public final TextSwitcher megaphoneSwitcher;
    public final LinearLayout tabBar;
    public final RelativeLayout titleLayout;
    public final TextView msgCountText;
    public final TextView titleText;

	/**
	 * The views arrive in a fixed positional order, and HomeBinding's private constructor must
	 * match it argument for argument. Many neighbouring parameters share a type, so a swapped pair
	 * would still compile and quietly bind the wrong view.
	 */
	protected MainLayoutBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout adContainer, ImageView icon1, FrameLayout fragmentContainer, ImageView icon2, ImageView icon3, ImageView logoImage, ImageView icon4, RelativeLayout row1, ImageView icon5, RelativeLayout row2, ImageView iconImage, RelativeLayout row3, ImageView icon6, RelativeLayout row4, ImageView icon7, RelativeLayout row5, FrameLayout megaphoneLayout, TextSwitcher megaphoneSwitcher, LinearLayout tabBar, RelativeLayout titleLayout, TextView msgCountText, TextView titleText) {
		super(bindingComponent, view, localFieldCount);
		this.adContainer = adContainer;
		this.icon1 = icon1;
		this.fragmentContainer = fragmentContainer;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.logoImage = logoImage;
		this.icon4 = icon4;
		this.row1 = row1;
		this.icon5 = icon5;
		this.row2 = row2;
		this.iconImage = iconImage;
		this.row3 = row3;
		this.icon6 = icon6;
		this.row4 = row4;
		this.icon7 = icon7;
		this.row5 = row5;
		this.megaphoneLayout = megaphoneLayout;
		this.megaphoneSwitcher = megaphoneSwitcher;
		this.tabBar = tabBar;
		this.titleLayout = titleLayout;
		this.msgCountText = msgCountText;
		this.titleText = titleText;
	}

    /**
     * HomeBinding's version also marks the bindings dirty and requests a rebind, so the new
     * handler reaches the views on the next pass.
     */
    public abstract void setListener(ui.ClickHandler listener);
}
