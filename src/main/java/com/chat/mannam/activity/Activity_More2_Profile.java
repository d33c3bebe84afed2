/*
 * Shows and edits the signed-in user's profile (gender, nickname, age, subject, photo) and memo
 * notification switches. Values come from AppState.prefs in loadProfile and are written back only
 * after the server accepts updateProfile. The profile request runs first; its success callback
 * then chains to at most one of deleteProfile or uploadImage, and the screen finishes only when
 * that last step succeeds. The fields imagePath, profileDeleted and selectedAgeIndex carry the
 * user's choices between clicks and the save.
 */
package com.chat.mannam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import app.binding.ActivityMore2ProfileBinding;

import app.dialog.PhotoSourceDialog;

import app.dialog.SubjectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import listener.OnItemClickListener;
import listener.OnStringResult;

import app.util.AppState;
import app.util.ImagePicker;
import app.util.PhotoPicker;
import app.util.ImageUploader;
import app.util.BadWordFilter;
import app.util.ToastUtil;

public class Activity_More2_Profile extends BaseActivity {

	private ActivityMore2ProfileBinding binding;

	/**
	 * Holds no entries until loadProfile fills it with 80 labels, where index i stands for age i +
	 * 20.
	 */
	private String[] ageOptions = new String[0];
	private String imagePath;
	/**
	 * A value of -1 means no age is chosen, and btnJoin refuses to save while it holds. Otherwise
	 * it indexes ageOptions.
	 */
	private int selectedAgeIndex = -1;
	private ArrayList<String> subjectOptions;

	/**
	 * Reflects prefs at load time only. It decides whether pressing delete must be sent to the
	 * server.
	 */
	private boolean hasProfileImage = false;
	/**
	 * Set only when a stored image is removed, and cleared again when a new image is picked. For
	 * this reason, at save time it and a non-empty imagePath never hold together.
	 */
	private boolean profileDeleted = false;

	private List<byte[]> imageBytes;

	@Override
	public void initViews() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_more2_profile);
		binding.setListener(this);

		// Position 0 opens a free-text dialog instead of being used as a subject. Positions 1 to
		// 15 are fixed choices.
		subjectOptions = new ArrayList<String>();
		subjectOptions.add(getString(R.string.arrSubject_0));
		subjectOptions.add(getString(R.string.arrSubject_1));
		subjectOptions.add(getString(R.string.arrSubject_2));
		subjectOptions.add(getString(R.string.arrSubject_3));
		subjectOptions.add(getString(R.string.arrSubject_4));
		subjectOptions.add(getString(R.string.arrSubject_5));
		subjectOptions.add(getString(R.string.arrSubject_6));
		subjectOptions.add(getString(R.string.arrSubject_7));
		subjectOptions.add(getString(R.string.arrSubject_8));
		subjectOptions.add(getString(R.string.arrSubject_9));
		subjectOptions.add(getString(R.string.arrSubject_10));
		subjectOptions.add(getString(R.string.arrSubject_11));
		subjectOptions.add(getString(R.string.arrSubject_12));
		subjectOptions.add(getString(R.string.arrSubject_13));
		subjectOptions.add(getString(R.string.arrSubject_14));
		subjectOptions.add(getString(R.string.arrSubject_15));
	}

	@Override
	public void loadProfile() {
		ageOptions = new String[80];
		// Example: i = 20 writes "20세" at index 0, and i = 99 writes "99세" at index 79.
		for (int i = 20; i < 100; i++) {
			ageOptions[i - 20] = i + "세";
		}

		hasProfileImage = AppState.prefs.isExistImage();
		if (hasProfileImage) {
			// The stored image address is the profile URL prefix followed by the user's uid and
			// ".jpg".
			String imageDir = AppState.prefs.getProfileImageUrl();
			String imageName = AppState.prefs.getAuthUid();
			imageName = imageName + ".jpg";
			String imagePath = imageDir + imageName;
			ToastUtil.loadImage(binding.imageView, imagePath);
		}

		setDeleteButtonVisible(hasProfileImage);

		int gender = AppState.prefs.getGender();
		String nickname = AppState.prefs.getNickname();
		int age = AppState.prefs.getAge();
		String subject = AppState.prefs.getTitle();

		// Gender 0 selects the first radio button, and any other value selects the second.
		// saveProfile maps them back to 0 and 1.
		if (gender == 0) {
			binding.firstRadio.setChecked(true);
		} else
			binding.secondRadio.setChecked(true);

		binding.inputText.setText(nickname);
		// Puts the cursor after the loaded nickname.
		binding.inputText.setSelection(binding.inputText.getText().length());

		binding.titleText.setText(age + "세");
		// Example: a stored age of 35 gives index 15, which matches the "35세" label in ageOptions.
		selectedAgeIndex = age - 20;
		binding.messageText.setText(subject);

		// 알림 설정값을 체크한다.
		if (AppState.prefs.isCbMemoNotiSound()) {
			binding.secondCheck.setChecked(true);
		} else binding.secondCheck.setChecked(false);

		if (AppState.prefs.isCbMemoNotiVib())
			binding.thirdCheck.setChecked(true);
		else binding.thirdCheck.setChecked(false);

		// The "off" box is checked only when both sound and vibration are off. Otherwise it keeps
		// its layout state.
		if (AppState.prefs.isCbMemoNotiSound() == false && AppState.prefs.isCbMemoNotiVib() == false) {
			binding.firstCheck.setChecked(true);
		}

	}

	@Override
	public void onButtonClick(int id) {
		switch (id) {
		case R.id.txtAge:
			ToastUtil.hideKeyboard(binding.inputText);

			ToastUtil.showSelectDialog(context, ageOptions, getString(R.string.select_age),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The tapped position indexes ageOptions directly, so the shown label
							// and selectedAgeIndex stay in step.
							binding.titleText.setText(ageOptions[which]);
							selectedAgeIndex = which;
						}
					});
			break;

		case R.id.txtSubject:
			ToastUtil.hideKeyboard(binding.inputText);

			ToastUtil.showSelectDialog(context, subjectOptions.toArray(new String[subjectOptions.size()]),
					getString(R.string.select_subject), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choosing item 0 opens SubjectDialog with empty text, and its result
							// only updates the view. Any other item is also written to prefs at
							// once, before the profile is saved.
							if (which == 0)
								showSubjectDialog("");
							else {
								binding.messageText.setText(subjectOptions.get(which));
								AppState.prefs.setTitle(subjectOptions.get(which));
							}
						}
					});

			break;

		case R.id.imgProfile:
			showImageSourceDialog();
			break;

		case R.id.btnDelProfile:
			// The delete is only flagged for the server when an image was loaded from prefs. An
			// image that was only picked this session is dropped, so saving uploads none.
			if (hasProfileImage) {
				profileDeleted = true;
			}
			imagePath = null;
			binding.imageView.setImageResource(R.drawable.noimage1);
			setDeleteButtonVisible(false);
			break;

		case R.id.cbMemoNotiOff:
			// Checking "off" clears both sound and vibration and disables memo notifications.
			// Unchecking it turns both back on and enables them.
			if (binding.firstCheck.isChecked()) {
				binding.secondCheck.setChecked(false);
				binding.thirdCheck.setChecked(false);
				AppState.prefs.setCbMemoNotiSound(binding.secondCheck.isChecked());
				AppState.prefs.setCbMemoNotiVib(binding.thirdCheck.isChecked());
				AppState.prefs.setCbMemoNoti(false);
			} else {
				binding.secondCheck.setChecked(true);
				binding.thirdCheck.setChecked(true);
				AppState.prefs.setCbMemoNotiSound(binding.secondCheck.isChecked());
				AppState.prefs.setCbMemoNotiVib(binding.thirdCheck.isChecked());
				AppState.prefs.setCbMemoNoti(true);
			}
			break;
		case R.id.cbMemoNotiSound:
			// Turning sound on or off unchecks "off". The overall notification flag is only
			// switched on here, when sound or vibration is checked.
			if (binding.firstCheck.isChecked()) {
				binding.firstCheck.setChecked(false);
			}
			AppState.prefs.setCbMemoNotiSound(binding.secondCheck.isChecked());
			if (binding.secondCheck.isChecked() || binding.thirdCheck.isChecked()) {
				AppState.prefs.setCbMemoNoti(true);
			}
			break;
		case R.id.cbMemoNotiVib:
			if (binding.firstCheck.isChecked()) {
				binding.firstCheck.setChecked(false);
			}
			AppState.prefs.setCbMemoNotiVib(binding.thirdCheck.isChecked());
			if (binding.secondCheck.isChecked() || binding.thirdCheck.isChecked()) {
				AppState.prefs.setCbMemoNoti(true);
			}
			break;

		case R.id.btnJoin:
			// Checks run in the order nickname, age, subject. The first empty one shows a toast
			// and returns without saving.
			if (binding.inputText.getText().toString().trim().length() == 0) {
				ToastUtil.showToast(getString(R.string.input_nickname));
				return;
			}

			if (selectedAgeIndex == -1) {
				ToastUtil.showToast(getString(R.string.input_age));
				return;
			}

			if (binding.messageText.getText().toString().trim().length() == 0) {
				ToastUtil.showToast(getString(R.string.input_subject));
				return;
			}

			saveProfile();

			break;
		}
	}

	private void setDeleteButtonVisible(boolean visible) {
		binding.secondButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showSubjectDialog(String currentText) {
		SubjectDialog.create(context, currentText).setOnResultListener(new OnStringResult() {
			@Override
			public void onResult(String result) {
				binding.messageText.setText(result);
			}
		}).show();
	}

	private void showImageSourceDialog() {
		PhotoSourceDialog.create(context).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int viewId) {
				if (viewId == R.id.llCamera) {
					pickImage(true);
				} else if (viewId == R.id.llGallery) {
					pickImage(false);
				}
			}
		}).show();
	}

	/**
	 * Returning "" drops the whole inserted chunk when any character falls outside the allowed set
	 * of punctuation, Hangul letters, the listed code points and space. Returning null keeps the
	 * input. A deletion has an empty source, which fails the "+" pattern, but returning "" still
	 * leaves the deletion as it was.
	 */
	public InputFilter nicknameFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Pattern ps = Pattern
					.compile("^[?.,~!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55 ]+$");
			if (!ps.matcher(source).matches()) {
				return "";
			}
			return null;
		}
	};

	private void saveProfile() {
		int gender = binding.firstRadio.isChecked() ? 0 : 1;

		// The nickname is passed through BadWordFilter before both the length check and the
		// request.
		String nickname = BadWordFilter.censor(binding.inputText.getText().toString());
		// The length limit is checked on the censored nickname, not on the typed text, so censoring
		// that lengthens the string can reject names of 8 or fewer characters.
		if (nickname.length() > 8) {
			ToastUtil.showToast(R.string.megaphone_regist_maxlimit);
			return;
		}

		// The age comes back from its label. Example: "35세" loses the suffix and parses to 35.
		int age = Integer.valueOf(ageOptions[selectedAgeIndex].replaceAll("세", ""));
		String subject = binding.messageText.getText().toString();

		// When the request succeeds, prefs are updated, and then the pending photo change decides
		// the next step. A failure with response code 409 shows the gender-change message, and any
		// other failure shows the generic save failure.
		AppState.api.updateProfile(gender, nickname, age, subject, new NetBase.ResponseCallback<BaseEnty>(context) {
			@Override
			public void onResult(boolean isSuccess, BaseEnty baseEnty) {

				if (isSuccess) {
					AppState.prefs.setNickname(nickname);
					AppState.prefs.setTitle(subject);
					AppState.prefs.setGender(gender);
					AppState.prefs.setAge(age);

					// Deletion is checked before upload. When neither is pending, the screen
					// finishes right away.
					if (profileDeleted) {
						deleteProfile();
					} else if (AppState.isNotEmpty(imagePath)) {
						uploadImage();
					} else {
						ToastUtil.showToast(getString(R.string.profile_save_success));
						finish();
					}
				} else if (baseEnty != null && baseEnty.responseMsgCode == 409) {
					ToastUtil.showToast(getString(R.string.gender_change_fail));
				} else {
					ToastUtil.showToast(getString(R.string.profile_save_fail));
				}
			}
		});

		// 알림 설정
		if (binding.firstCheck.isChecked()) {
			AppState.prefs.setCbMemoNoti(false);
		} else {
			AppState.prefs.setCbMemoNoti(true);
		}
	}

	private void uploadImage() {
		// The screen finishes only in onSuccess. In onError and onRejected it shows a toast and
		// stays open, so the user can pick another image and save again.
		ImageUploader.upload(context, imagePath, new ImageUploader.ImageUploadCallback() {
			public void onSuccess() {
				ToastUtil.showToast(getString(R.string.profile_save_success));
				finish();
			}

			public void onError(String msg) {
				ToastUtil.showToast(msg);
			}

			@Override
			public void onRejected() {
				ToastUtil.showToast(getString(R.string.unallowed_image));
			}
		});
	}

	private void deleteProfile() {
		AppState.api.deleteProfileImage(new NetBase.ResponseCallback<BaseEnty>() {
			@Override
			public void onResult(boolean isSuccess, BaseEnty baseEnty) {
				if (isSuccess) {
					ToastUtil.showToast(getString(R.string.profile_save_success));

					// Clearing the flag makes the next loadProfile skip loading a remote image and
					// hide the delete button.
					AppState.prefs.setExistImage(false);

					finish();
				} else {
					ToastUtil.showToast(getString(R.string.profile_save_fail));
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Performs the same steps as onImagePath in pickImage: preview, record the path, cancel a
	 * pending delete, show the delete button.
	 */
	private ImagePicker.ImagePickListener imageListener = new ImagePicker.ImagePickListener() {
		@Override
		public void onImageSelected(String path) {
			ToastUtil.loadImage(binding.imageView, path);
			imagePath = path;
			profileDeleted = false;
			setDeleteButtonVisible(true);
		}
	};

	private void pickImage(final boolean pickCamera) {
		// The pickCamera argument chooses the camera or the gallery. onPicked only keeps the byte
		// list, while onImagePath sets the path that saveProfile later uploads.
		PhotoPicker.pickImage(this, pickCamera, new PhotoPicker.PhotoPickCallback() {
			@Override
			public void onPicked(String path, List<byte[]> bytesList) {
				imageBytes = bytesList;
			}

			@Override
			public void onImagePath(String path) {
				ToastUtil.loadImage(binding.imageView, path);
				imagePath = path;
				profileDeleted = false;
				setDeleteButtonVisible(true);
			}
		});
	}
}
