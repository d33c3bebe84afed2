package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import binding.WarningBinding;

/**
 *  약관 보기
 */
public class Activity_More7_Warning extends BaseActivity {

	// View
	private WarningBinding binding;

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
		binding.setActivity(this);

		String url = getExtraData();
		binding.webView.loadUrl(url);
	}
}
