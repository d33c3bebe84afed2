/*
 * Shows a picture passed in the "small" and "big" extras. The small image loads into imageView at
 * once and the big one into photoView, and imageView is hidden once the big one loads. A stored
 * open count decides when an interstitial ad appears.
 */
package com.chat.mannam.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.util.AdUtil;

import app.binding.BasePhotoBinding;

import base.BaseActivity;

import listener.OnLoadListener;

import app.util.AppState;
import app.util.ToastUtil;

public class Activity_Image extends BaseActivity {

	@Override
	public void onClick(int id) {
	}

	@Override
	public void loadData() {
		String small = getExtraString("small");
		String big = getExtraString("big");

		// Both extras empty means there is nothing to show, so the screen toasts and closes; one
		// non-empty extra is enough to continue.
		if(small.equals("") && big.equals("")) {
			ToastUtil.showToast(getResources().getString(R.string.picture_fail));
			finish();
		} else {
			// every fifth image view shows an interstitial ad
			int openCount = AppState.prefs.getOpenCount();
			// The count is read before it is incremented, so a stored 0 shows the ad, 1 to 4 do
			// not, and 5 shows it again.
			if (openCount % 5 == 0) {
				adUtil.INTERSTITIAL(activity, false);
				AppState.prefs.setOpenCount(++openCount);
			} else {
				AppState.prefs.setOpenCount(++openCount);
			}

			ToastUtil.loadImage(binding.imageView, small);
			ToastUtil.loadImage(binding.photoView, big, new OnLoadListener() {
				@Override
				public void onLoad(boolean isSuccess) {
					// If the big image fails to load, the small image stays visible.
					if(isSuccess){
						binding.imageView.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	@Override
	public void initBinding() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
		binding.setListener(this);
	}

    private AdUtil adUtil = new AdUtil(true);

	private BasePhotoBinding binding;
}
