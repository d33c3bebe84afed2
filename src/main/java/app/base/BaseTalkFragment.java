/*
 * Gives talk-list fragments a load hook and a reply hook. loadTalks runs from onViewCreated after
 * the base setup. The callback from getCallback passes the success flag and result to onTalkLoaded
 * unchanged, on failure as on success. Two small helpers fetch a colour list from the context and
 * apply it to any number of tab labels.
 */
package app.base;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chat.mannam.netutil.NetBase;

import base.BaseFragment;

/**
 * Base of the paged talk lists. The first page loads once the view exists; getCallback hands
 * each reply to onTalkLoaded.
 */
public abstract class BaseTalkFragment<T> extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called on every onViewCreated, so a recreated view loads its first page again.
        loadTalks();
    }

    public abstract void loadTalks();

    public abstract void onTalkLoaded(boolean success, T result);

    public NetBase.ResponseCallback<T> getCallback() {
        return new NetBase.ResponseCallback<T>(context) {
            @Override
            public void onResult(boolean success, T result) {
                onTalkLoaded(success, result);
            }
        };
    }

    public ColorStateList getColorStateList(int resId) {
        return context.getColorStateList(resId);
    }

    public void setTabColors(ColorStateList colors, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(colors);
        }
    }
}
