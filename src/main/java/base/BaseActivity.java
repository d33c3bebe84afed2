package base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.util.AppState;
import app.util.PhotoPicker;
import app.util.Navigator;
import permission.PermissionRequest;
import ui.ClickHandler;

/**
 * Base of the app's screens. onCreate runs the hooks in the order below, onResume runs
 * refreshView, and a bound view's click reaches onClick(int) and onButtonClick(int) by its id.
 */
public class BaseActivity extends Activity implements ClickHandler {
    /** The screen Navigator and PermissionRequest start from. */
    public static Activity currentActivity;
    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so it holds the latest screen created or resumed;
        // nothing here clears it.
        context = activity = currentActivity = this;
        // Binding runs first so the later hooks can use the views; subclasses override only the
        // hooks they need.
        initBinding();
        initialize();
        initViews();
        initView();
        initData();
        loadProfile();
        loadData();
        setupDefaultTab();
        onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        // Leaving one screen for another stays true, because the new screen resumes after the old
        // one pauses.
        AppState.isForeground = true;
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppState.isForeground = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on for every request code; PhotoPicker ignores codes other than its own.
        PhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on for every request code; PermissionRequest decides which ones it handles.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initBinding() {
    }

    public void initialize() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void loadProfile() {
    }

    public void loadData() {
    }

    public void setupDefaultTab() {
    }

    public void onReady() {
    }

    public void refreshView() {
    }

    @Override
    public void onClick(View view) {
        // Both hooks get the id, so a subclass may override either.
        onClick(view.getId());
        onButtonClick(view.getId());
    }

    public void onClick(int id) {
    }

    public void onButtonClick(int id) {
    }

    /** The single extra Navigator.startWithExtra puts. */
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getExtraData() {
        // Unchecked: a wrong T fails with ClassCastException where the result is assigned. Null
        // when absent.
        return (T) getIntent().getSerializableExtra(Navigator.EXTRA);
    }

    public String getExtraString() {
        // Null when absent, unlike the named form below.
        return getIntent().getStringExtra(Navigator.EXTRA);
    }

    /** A named extra of Navigator.startWithExtras, or "" when absent. */
    public String getExtraString(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** The flag Navigator.moveWithFlag puts: true when the user already has a nickname. */
    public boolean checkExistingUser() {
        return getIntent().getBooleanExtra(Navigator.EXTRA, false);
    }

    /** Replaces the fragment in the container; allows state loss, as it may run before onResume. */
    public void showFragment(int containerId, Fragment fragment) {
        // If the state was already saved, this change can be lost on restore.
        getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void setBackgroundColors(int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }
}
