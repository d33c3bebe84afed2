/*
 * Declares the twenty-nine view references and the click-handler slot of the menu screen, and
 * leaves view lookup and setListener to a subclass. SettingsBinding, the subclass shown, wires
 * eleven of them to one click delegate: the seven ConstraintLayout items and the four
 * RelativeLayout rows. It gives the image views and text views no click wiring. They are held so
 * callers can use them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuLayoutBinding extends ViewDataBinding {
    /**
     * Only a subclass assigns it. SettingsBinding reads it each time it rebuilds the click
     * listeners.
     */
    protected ui.ClickHandler listener;

    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView policeIcon;
    public final ImageView rewardImage;
    public final ImageView supportIcon;

    /**
     * The seven items declared here are click targets in SettingsBinding, and all of them go to
     * the same handler.
     */
    public final ConstraintLayout depositItem;
    public final ConstraintLayout attendanceItem;
    public final ConstraintLayout rewardItem;
    public final ConstraintLayout adviceItem;
    public final ConstraintLayout policeItem;
    public final ConstraintLayout supportItem;
    public final ConstraintLayout noticeItem;
    /**
     * infoRow, paymentRow, profileRow and settingRow are the other four click targets.
     * SettingsBinding does not wire the icon fields declared between them.
     */
    public final RelativeLayout infoRow;

    public final ImageView infoIcon;
    public final RelativeLayout paymentRow;

    public final ImageView paymentIcon;
    public final RelativeLayout profileRow;

    public final ImageView profileIcon;
    public final RelativeLayout settingRow;

    public final ImageView settingIcon;
    public final TextView noticeMoreText;

    public final TextView sendSupportText;
    public final TextView adviceText;
    public final TextView attendanceText;
    public final TextView depositText;

    public final TextView policeText;
    public final TextView rewardText;

    /**
     * The order is positional and must match SettingsBinding's call exactly. Many adjacent
     * parameters share a type, so a misordering would compile and silently swap views.
     */
    protected MenuLayoutBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView2, ImageView imageView3, ImageView imageView5, ImageView imageView6, ImageView policeIcon, ImageView rewardImage, ImageView supportIcon, ConstraintLayout depositItem, ConstraintLayout attendanceItem, ConstraintLayout rewardItem, ConstraintLayout adviceItem, ConstraintLayout policeItem, ConstraintLayout supportItem, ConstraintLayout noticeItem, RelativeLayout infoRow, ImageView infoIcon, RelativeLayout paymentRow, ImageView paymentIcon, RelativeLayout profileRow, ImageView profileIcon, RelativeLayout settingRow, ImageView settingIcon, TextView noticeMoreText, TextView sendSupportText, TextView adviceText, TextView attendanceText, TextView depositText, TextView policeText, TextView rewardText) {
		super(bindingComponent, view, localFieldCount);
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView5 = imageView5;
		this.imageView6 = imageView6;
		this.policeIcon = policeIcon;
		this.rewardImage = rewardImage;
		this.supportIcon = supportIcon;
		this.depositItem = depositItem;
		this.attendanceItem = attendanceItem;
		this.rewardItem = rewardItem;
		this.adviceItem = adviceItem;
		this.policeItem = policeItem;
		this.supportItem = supportItem;
		this.noticeItem = noticeItem;
		this.infoRow = infoRow;
		this.infoIcon = infoIcon;
		this.paymentRow = paymentRow;
		this.paymentIcon = paymentIcon;
		this.profileRow = profileRow;
		this.profileIcon = profileIcon;
		this.settingRow = settingRow;
		this.settingIcon = settingIcon;
		this.noticeMoreText = noticeMoreText;
		this.sendSupportText = sendSupportText;
		this.adviceText = adviceText;
		this.attendanceText = attendanceText;
		this.depositText = depositText;
		this.policeText = policeText;
		this.rewardText = rewardText;
	}

    public abstract void setListener(ui.ClickHandler listener);

}
