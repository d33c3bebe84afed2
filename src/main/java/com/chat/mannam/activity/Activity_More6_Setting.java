/*
 * Settings screen that mirrors notification and chat preferences in checkboxes. refreshView loads
 * each box from AppState.prefs and sets which child boxes are enabled, and each click writes the
 * box's new state back to prefs. The talk box also updates the server and rolls back locally when
 * that call fails.
 */
package com.chat.mannam.activity;

import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import app.binding.ActivityMore6SettingBinding;

import app.util.AppState;

/**
 *  시스템 설정
 */
public class Activity_More6_Setting extends BaseActivity {

	// View
	private ActivityMore6SettingBinding binding;

	@Override
	public void onButtonClick(int resId) {
		switch(resId) {
			case R.id.btnBack:
				finish();
				break;
			// Memo notification is the parent switch: the sound and vibration boxes are enabled
			// only while it is checked, and their own saved values stay unchanged.
			case R.id.cbMemoNoti:
				AppState.prefs.setCbMemoNoti(binding.cbMemoNoti.isChecked());
				binding.cbMemoNotiSound.setEnabled(binding.cbMemoNoti.isChecked());
				binding.cbMemoNotiVib.setEnabled(binding.cbMemoNoti.isChecked());
				break;
			case R.id.cbMemoNotiSound:
				AppState.prefs.setCbMemoNotiSound(binding.cbMemoNotiSound.isChecked());
				break;
			case R.id.cbMemoNotiVib:
				AppState.prefs.setCbMemoNotiVib(binding.cbMemoNotiVib.isChecked());
				break;
			// The popup box gates the show box in the same way.
			case R.id.cbMemoPopNoti:
				AppState.prefs.setCbMemoPopNoti(binding.cbMemoPopNoti.isChecked());
				binding.cbMemoShowNoti.setEnabled(binding.cbMemoPopNoti.isChecked());
				break;
			case R.id.cbMemoShowNoti:
				AppState.prefs.setCbMemoShowNoti(binding.cbMemoShowNoti.isChecked());
				break;
			case R.id.cbNotiPreview:
				AppState.prefs.setCbNotiPreview(binding.cbNotiPreview.isChecked());
				break;
			case R.id.cbOffPopNoti:
				AppState.prefs.setCbOffPopNoti(binding.cbOffPopNoti.isChecked());
				break;
			case R.id.cbTalkEnable:
				// Captured as final so the callback can restore the opposite value; the pref is
				// saved before the server answers.
				final boolean talkEnable = binding.cbTalkEnable.isChecked();
				AppState.prefs.setCbTalkEnable(talkEnable);
				AppState.api.updateTalkRefreshSetting(talkEnable,
						new NetBase.ResponseCallback<BaseEnty>() {
							@Override
							public void onResult(boolean success, BaseEnty value) {
								// The server kept the old setting, so the box and the pref go back to it.
								if (!success) {
									AppState.prefs.setCbTalkEnable(!talkEnable);
									binding.cbTalkEnable.setChecked(!talkEnable);
								}
								// Logs the response code, or none when no response object came
								// back.
								Log.d("=====", "code : " + (value == null ? "none" : value.responseMsgCode));
							}
						});
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshView() {
		// Checked states are set before enabled states because each enabled state reads the parent
		// box's checked state that was just set.
		binding.cbMemoNoti.setChecked(AppState.prefs.isCbMemoNoti());
		binding.cbMemoNotiSound.setChecked(AppState.prefs.isCbMemoNotiSound());
		binding.cbMemoNotiVib.setChecked(AppState.prefs.isCbMemoNotiVib());
		binding.cbMemoNotiSound.setEnabled(binding.cbMemoNoti.isChecked());
		binding.cbMemoNotiVib.setEnabled(binding.cbMemoNoti.isChecked());

		binding.cbMemoPopNoti.setChecked(AppState.prefs.isCbMemoPopNoti());
		binding.cbMemoShowNoti.setChecked(AppState.prefs.isCbMemoShowNoti());
		binding.cbMemoShowNoti.setEnabled(binding.cbMemoPopNoti.isChecked());

		binding.cbOffPopNoti.setChecked(AppState.prefs.isCbOffPopNoti());
		binding.cbNotiPreview.setChecked(AppState.prefs.isCbNotiPreview());
		binding.cbTalkEnable.setChecked(AppState.prefs.isCbTalkEnable());
	}

	@Override
	public void initialize() {
		// View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more6_setting);
		binding.setActivity(this);
	}

}
