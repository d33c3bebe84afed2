/*
 * Entry screen that sets up its full-screen layout and then forwards to Activity_Warning while the
 * warning flag in prefs is unset, or to Activity_Intro2 otherwise.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import app.binding.ButtonImageBinding;

import base.BaseActivity;

import app.util.AppState;
import app.util.Navigator;

public class Activity_Intro extends BaseActivity {

	@Override
	public void onClick(int id) {
	}

	@Override
	public void loadData() {
		// Activity_Intro2 sets this flag when permissions are granted and clears it when they are
		// denied.
		if(!AppState.prefs.isWarningChecked()){
				Navigator.move(activity, Activity_Warning.class);
		} else {
			Navigator.move(activity, Activity_Intro2.class);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void initBinding() {
        currentActivity= this;
        // immersive full screen with hidden navigation bar
        getWindow().getDecorView().setSystemUiVisibility(3846);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
		binding.setListener(this);
	}

	private ButtonImageBinding binding;
}
