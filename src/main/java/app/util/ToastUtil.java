/*
 * Small UI helpers: short toasts built on the application context, hiding the soft keyboard for a
 * view's window, a titled list picker, and Glide image loads into an ImageView. show and
 * showToastText only forward to the two showToast forms. Profile loads show a placeholder resource
 * while loading and on failure, and loadPendingImage fixes that placeholder to the no-image
 * drawable.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chat.mannam.R;

import listener.OnLoadListener;

/**
 * Toasts, the keyboard, the list dialog and image loading.
 */
public class ToastUtil {
    public static void showToast(int resId) {
        // The application context lets a toast be shown from any caller, with or without a live
        // activity.
        Toast.makeText(AppState.appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(AppState.appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSelectDialog(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
        // The listener receives the tapped row's index as which, and tapping a row closes the
        // dialog.
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    public static void loadImage(ImageView view, String url) {
        // Glide.with(view) binds the request to the view's host lifecycle.
        Glide.with(view).load(url).into(view);
    }

    /**
     * The listener hears whether the image arrived.
     */
    public static void loadImage(ImageView view, String url, final OnLoadListener listener) {
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoad(false);
                // Returning false lets Glide carry on with its normal failure handling of the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoad(true);
                // Returning false lets Glide still set the drawable into the view after the
                // listener is told.
                return false;
            }
        }).into(view);
    }

    /**
     * The placeholder shows while loading and stays when the image fails.
     */
    public static void loadProfile(ImageView view, String url, int placeholder) {
        // Passing the same resource to error keeps the placeholder in place when loading fails.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * An image still under review shows the no-image placeholder.
     */
    public static void loadPendingImage(ImageView view, String url) {
        loadProfile(view, url, R.drawable.noimage1);
    }
}
