package base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.ClickHandler;

/**
 * Base of the tab fragments. context is the host activity; onShow runs on every resume, before the
 * subclass's own onResume code; a bound view's click reaches onClick(int) by its id.
 */
public abstract class BaseFragment extends Fragment implements ClickHandler {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until the fragment is attached, so getColor fails before then.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is not passed on; subclasses get only the inflater and container.
        return onCreateView(inflater, container);
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, on every resume, not only the first.
        onShow();
    }

    protected void onShow() {
    }

    public void onRefresh() {
    }

    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    public abstract void onClick(int viewId);

    public int getColor(int resId) {
        // Context.getColor(int) needs API 23 or later.
        return context.getColor(resId);
    }

    public int color(int resId) {
        return getColor(resId);
    }
}
