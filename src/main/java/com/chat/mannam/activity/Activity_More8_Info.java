/*
 * Member info screen whose buttons open terms pages, show the app manual or deactivate the
 * account. Deactivation asks for confirmation and calls the server; on success it deletes local
 * chats, resets prefs and restarts at the intro screen with the task cleared. Back and retire
 * return early, and any other button greys three header views before acting.
 */
package com.chat.mannam.activity;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import app.binding.ContentPageBinding;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

import app.dialog.DeactivationDialog;

import listener.OnConfirmListener;

import app.prefs.ChatRepository;

/**
 *  회원정보
 */
public class Activity_More8_Info extends BaseActivity {

	// View
	private ContentPageBinding binding;

	@Override
	public void onButtonClick(int resId) {
		if(R.id.btnBack == resId) {
			finish(); // 종료
			return;
		}
		else if(resId == R.id.btnRetire) {
			DeactivationDialog.create(context)
					.setOkListener(new OnConfirmListener() {
						@Override
						public void onConfirm() {
							AppState.api.deactivateAuth(new NetBase.ResponseCallback<BaseEnty>() {
								@Override
								public void onResult(boolean success, BaseEnty value) {
									if(success) {
										ToastUtil.show(R.string.deactivate_success);
										// Chats and prefs are cleared before the clear-task start,
										// which removes this screen from the back stack.
										ChatRepository.deleteAll();
										AppState.prefs.reset(); // 로그아웃
										Navigator.startClearTask(Activity_Intro2.class);
									} else {
										ToastUtil.show(R.string.deactivate_fail);
									}
								}
							});
						}
					})
					.show();
			return;
		}

		// Any remaining button, unhandled IDs included, first sets the three views to this grey;
		// btnAppDesc then turns the title white again.
		int noColor = Color.parseColor("#eeeeee");
		setBackgroundColors(noColor, binding.txtPageTitle, binding.txtDistance, binding.txtName);

		switch(resId) {
			case R.id.btnTermsService:
				// Each terms button opens Activity_More7_Warning with its matching URL string
				// resource.
				Navigator.startWithExtra(Activity_More7_Warning.class, getString(R.string.terms_service_url));
				break;
			case R.id.btnTermsLocation:
				Navigator.startWithExtra(Activity_More7_Warning.class, getString(R.string.terms_location_url));
				break;
			case R.id.btnTermsPrivacy:
				Navigator.startWithExtra(Activity_More7_Warning.class, getString(R.string.terms_privacy_url));
				break;
			case R.id.btnAppDesc:
				binding.txtContent.setText(R.string.user_manual);
				int nColor = Color.parseColor("#ffffff");
				setBackgroundColors(nColor, binding.txtPageTitle);
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshView() {
		binding.txtContent.setText(R.string.user_manual);
	}

	@Override
	public void initialize() {
		// View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more8_info);
		binding.setListener(this);
	}

}
