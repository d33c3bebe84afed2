package base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import ui.ClickHandler;

/**
 * Base of the app's dialogs: a binding hands each click here, and the dialog handles it by the view's id.
 */
public abstract class BaseDialog extends Dialog implements ClickHandler {
    /** The dialog shown last; Navigator.dismissDialog closes it. */
    public static Dialog shown;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show and never cleared on dismiss.
        shown = this;
    }

    @Override
    public void onClick(View view) {
        // Every click goes to onButtonClick, whatever the view.
        onButtonClick(view.getId());
    }

    public abstract void onButtonClick(int id);
}
