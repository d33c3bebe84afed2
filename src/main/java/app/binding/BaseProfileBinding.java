/*
 * Abstract holder for the three images and two text views of a profile row, each assigned once
 * from the subclass's mapped slots. It carries no click handler and no setListener, so it passes
 * no clicks on by itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseProfileBinding extends ViewDataBinding {
    public final ImageView chatImage;
    public final ImageView iconImage;
    public final ImageView notiIconImage;
    public final TextView nickText;
    public final TextView messageText;

    protected BaseProfileBinding(Object bindingComponent,
                                      View root, int localFieldCount,
                                      ImageView chatImage, ImageView iconImage,
                                      ImageView notiIconImage, TextView nickText,
                                      TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.chatImage = chatImage;
        this.iconImage = iconImage;
        this.notiIconImage = notiIconImage;
        this.nickText = nickText;
        this.messageText = messageText;
    }

}
