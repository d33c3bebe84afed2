/*
 * Application subclass that fills shared AppState fields and registers Glide loaders at startup,
 * then passes system memory warnings to Glide.
 */
package com.chat.mannam;

import base.BaseApplication;

import com.bumptech.glide.Glide;
import com.chat.mannam.netutil.MannamApi;

import app.loader.GlideLoaders;
import app.prefs.PrefsManager;

import app.util.AppState;

public class Main extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.appContext = getApplicationContext();
        AppState.api = MannamApi.getInstance();
        AppState.prefs = PrefsManager.getSettings();
        GlideLoaders.register(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Hands the system's trim level to Glide, which releases its memory caches according to
        // that level.
        Glide.get(this).trimMemory(level);
    }
}
