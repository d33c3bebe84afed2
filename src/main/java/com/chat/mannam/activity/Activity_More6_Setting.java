package com.chat.mannam.activity;

import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import binding.SettingBinding;

import core.AppState;

/**
 *  시스템 설정
 */
public class Activity_More6_Setting extends BaseActivity {

	// View
	private SettingBinding binding;

	@Override
	public void onButtonClick(int resId) {
		switch(resId) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.cbMemoNoti:
				AppState.prefs.setMemoNoti(binding.cbMemoNoti.isChecked());
				binding.cbMemoNotiSound.setEnabled(binding.cbMemoNoti.isChecked());
				binding.cbMemoNotiVib.setEnabled(binding.cbMemoNoti.isChecked());
				break;
			case R.id.cbMemoNotiSound:
				AppState.prefs.setMemoNotiSound(binding.cbMemoNotiSound.isChecked());
				break;
			case R.id.cbMemoNotiVib:
				AppState.prefs.setMemoNotiVib(binding.cbMemoNotiVib.isChecked());
				break;
			case R.id.cbMemoPopNoti:
				AppState.prefs.setMemoPopNoti(binding.cbMemoPopNoti.isChecked());
				binding.cbMemoShowNoti.setEnabled(binding.cbMemoPopNoti.isChecked());
				break;
			case R.id.cbMemoShowNoti:
				AppState.prefs.setMemoShowNoti(binding.cbMemoShowNoti.isChecked());
				break;
			case R.id.cbNotiPreview:
				AppState.prefs.setNotiPreview(binding.cbNotiPreview.isChecked());
				break;
			case R.id.cbOffPopNoti:
				AppState.prefs.setOffPopNoti(binding.cbOffPopNoti.isChecked());
				break;
			case R.id.cbTalkEnable:
				AppState.prefs.setTalkEnable(binding.cbTalkEnable.isChecked());
				AppState.api.updateTalkEnable(binding.cbTalkEnable.isChecked(),
						new NetBase.ResponseCallback<BaseEnty>() {
							@Override
							public void onResult(boolean success, BaseEnty value) {
								Log.d("=====", "code : " + value.responseMsgCode);
							}
						});
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshView() {
		binding.cbMemoNoti.setChecked(AppState.prefs.isMemoNoti());
		binding.cbMemoNotiSound.setChecked(AppState.prefs.isMemoNotiSound());
		binding.cbMemoNotiVib.setChecked(AppState.prefs.isMemoNotiVib());
		binding.cbMemoNotiSound.setEnabled(binding.cbMemoNoti.isChecked());
		binding.cbMemoNotiVib.setEnabled(binding.cbMemoNoti.isChecked());

		binding.cbMemoPopNoti.setChecked(AppState.prefs.isMemoPopNoti());
		binding.cbMemoShowNoti.setChecked(AppState.prefs.isMemoShowNoti());
		binding.cbMemoShowNoti.setEnabled(binding.cbMemoPopNoti.isChecked());

		binding.cbOffPopNoti.setChecked(AppState.prefs.isOffPopNoti());
		binding.cbNotiPreview.setChecked(AppState.prefs.isNotiPreview());
		binding.cbTalkEnable.setChecked(AppState.prefs.isTalkEnable());
	}

	@Override
	public void initialize() {
		// View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more6_setting);
		binding.setActivity(this);
	}

}
