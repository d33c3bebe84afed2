/*
 * Shows the free-point layout and sets this activity as its click handler; button clicks and
 * refreshView do nothing here.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import app.binding.AbstractButtonBinding;

/**
 *  무료 포인트
 */
public class Activity_More5_Free_Charge extends BaseActivity {

	// View
	private AbstractButtonBinding binding;

	@Override
	public void onButtonClick(int resId) {

	}

	@Override
	public void refreshView() {

	}

	@Override
	public void initialize() {
		// View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more5_free_charge);
		binding.setClickHandler(this);
	}

}
