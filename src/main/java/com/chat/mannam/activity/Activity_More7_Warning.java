/*
 * Shows a web page in a WebView: initialize loads the URL string returned by getExtraData, which
 * Activity_More8_Info supplies for its terms buttons through Navigator.startWithExtra, and the
 * back button closes the screen.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import app.binding.WebContentBinding;

/**
 *  약관 보기
 */
public class Activity_More7_Warning extends BaseActivity {

	// View
	private WebContentBinding binding;

	@Override
	public void onButtonClick(int resId) {
		if(resId == R.id.btnBack)
			finish();
	}

	@Override
	public void refreshView() {

	}

	@Override
	public void initialize() {
		// View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more7_warning);
		binding.setPresenter(this);

		String url = getExtraData();
		binding.webView.loadUrl(url);
	}
}
