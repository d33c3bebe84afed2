/*
 * Runs the startup gate before the main screen. After the user accepts the agreement (shown only
 * while the warning flag is unset) and grants the permissions for the running API level, it chains
 * asynchronous server calls, and each callback starts the next step. The order is: FCM token if
 * none is stored, version check, sign-in, Google account and device-block check, authentication,
 * remote config, and finally goNext, which picks the destination. verifyAuth records hasNickname
 * and needsPhoneAuth, and loadConfig, which leads to goNext where they are read, is called only
 * from verifyAuth after they are set. Many failures show a toast and close the screen one second
 * later.
 */
package com.chat.mannam.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.ConfigEnty;
import com.chat.mannam.enty.VersionEnty;
import com.chat.mannam.netutil.NetBase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.binding.ButtonImageBinding;
import dialog.AgreementDialog;
import dialog.ExitDialog;
import dialog.UpdateDialog;

import base.BaseActivity;

import java.util.List;

import listener.OnConfirmListener;
import callback.SignInCallback;

import app.util.AppState;
import app.util.Intents;
import app.util.LocationUtils;
import app.util.Navigator;
import app.util.AuthHelper;
import app.util.ToastUtil;

import grant.PermissionListener;

import permission.PermissionRequest;

public class Activity_Intro2 extends BaseActivity {

	/**
	 * Buttons route to Activity_Intro or Activity_Join through Navigator.start; other ids are
	 * ignored.
	 */
	@Override
	public void onClick(int id) {
		switch (id) {
			case R.id.btnMain:
				Navigator.start(Activity_Intro.class);
				break;
			case R.id.btnJoin:
				Navigator.start(Activity_Join.class);
				break;
		}
	}

	@Override
	public void loadData() {
		// Without the warning flag the agreement dialog comes first and calls requestPermissions
		// on confirm; with the flag set, permissions are requested directly.
		if(!AppState.prefs.isWarningChecked()){
			showAgreement();
		}else{
			requestPermissions();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void initBinding() {
        context= this;
        // immersive full screen with hidden navigation bar
        getWindow().getDecorView().setSystemUiVisibility(3846);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
		binding.setListener(this);
	}

	/**
	 * Authenticates with the server and branches on the result. A blocked profile or a response
	 * code of 406 resets prefs and restarts at Activity_Join with a cleared task. Otherwise
	 * success stores the auth info and token, sets the nickname and phone flags, and then loads
	 * config.
	 */
	private void verifyAuth() {
		AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
			@Override
			public void onResult(boolean ok, AuthEnty res) {
				if (ok) {
					if(res.userProfile.isBlock){
						ToastUtil.showToast(getResources().getString(R.string.penalty_basic));
						AppState.prefs.reset();
						Navigator.startClearTask(Activity_Join.class);
					} else {
						// A null or empty nickname counts as missing; goNext then routes to
						// MainAuthActivity with hasNickname false.
						if(res.userProfile.nickname==null){
							hasNickname = false;
						} else if(res.userProfile.nickname.equals("")){
							hasNickname = false;
						} else {
							hasNickname = true;
						}

						// Likewise, a null or empty authPhone sets needsPhoneAuth, which goNext
						// checks only when a nickname exists.
						if(res.userProfile.authPhone==null){
							needsPhoneAuth = true;
						}else if(res.userProfile.authPhone.equals("")){
							needsPhoneAuth = true;
						} else {
							needsPhoneAuth = false;
						}

                        AppState.prefs.applyAuthInfo(res);

						// The stored server token is overwritten only when the response carries
						// one, so an earlier token is kept when this is null.
						if (res.token != null) {
                            AppState.prefs.setServerToken(res.token);
						}

						loadConfig();
					}
				} else {
					// A failure with no body (ok false, res null) toasts error_500 and closes
					// after one second.
					if(res==null){
						ToastUtil.showToast(getResources().getString(R.string.error_500));
						new Handler().postDelayed(new Runnable() {
							public void run() {
								finish();
							}
						}, 1000);
					} else {
						if(res.responseMsgCode == 406){
							ToastUtil.showToast(getResources().getString(R.string.penalty_basic));
							AppState.prefs.reset();
							Navigator.startClearTask(Activity_Join.class);
						} else {
							// Code 401 shows the update dialog, whose confirm opens the store
							// listing. The market: URI is tried first, and the https page is
							// opened when no activity handles it. The screen stays open.
							if(res.responseMsgCode == 401){
								UpdateDialog.create(Activity_Intro2.this)
										.setOnConfirm(new OnConfirmListener() {
											@Override
											public void onConfirm() {
												final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
												try {
													startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
												} catch (android.content.ActivityNotFoundException anfe) {
													startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
												}
											}
										})
										.show();
							}else if(res.responseMsgCode == 602){
								// Code 602 shows the server's own desc text and leaves the screen
								// open with no further step.
								ToastUtil.showToast(res.desc);
							} else if(res.responseMsgCode == 604){
								ToastUtil.showToast(getResources().getString(R.string.error_604));
								new Handler().postDelayed(new Runnable() {
									public void run() {
										finish();
									}
								}, 1000);
							}else{
								// For any other failure, sign-in is retried once when the Firebase
								// token flag is set; otherwise the screen closes.
								if(AppState.prefs.isFirebaseTokenFlag()) 	{
									// Clearing the flag before signIn limits this to one retry: if
									// this branch is reached again, the flag is false and the
									// screen closes.
									AppState.prefs.putBoolean("firebaseTokenFlag", false);
									signIn();
								} else {
									showErrorAndFinish("auth");
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Builds one listener that is shared by all four API-level branches, which differ only in the
	 * permission list. For example, API 34 and up adds READ_MEDIA_VISUAL_USER_SELECTED to the API
	 * 33 list, and levels below R request READ_PHONE_STATE where R and up request
	 * READ_PHONE_NUMBERS.
	 */
	private void requestPermissions() {
		PermissionListener listener = new PermissionListener() {
			@Override
			public void onGranted() {
				// Granting marks the warning as checked, so the next launch skips the agreement
				// dialog and Activity_Intro forwards straight here.
				AppState.prefs.setWarningChecked(true);

				// Build.getRadioVersion returns null when the radio firmware version is unknown;
				// that case and an empty string stop startup with start_fail.
				if (Build.getRadioVersion() == null || Build.getRadioVersion().equals("")) {
					ToastUtil.showToast(getResources().getString(R.string.start_fail));
					new Handler().postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 1000);
					return;
				}
				if(!LocationUtils.isGpsEnabled(activity)) return;
				if(!LocationUtils.isNetworkEnabled(activity)) return;
				if(Build.getRadioVersion() == null || Build.getRadioVersion().equals("")) {
					ToastUtil.showToast(getResources().getString(R.string.start_fail));
					new Handler().postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 1000);
					return;
				}

				fcmToken = AppState.prefs.getFireBaseToken();
				// With a stored token, checkVersion runs at once. Otherwise the token is fetched
				// and stored first, and a failed fetch only logs, so startup does not continue.
				if(fcmToken.equals("") || fcmToken==null){
					FirebaseMessaging.getInstance().getToken()
							.addOnCompleteListener(new OnCompleteListener<String>() {
								@Override
								public void onComplete(Task<String> task) {
									if (!task.isSuccessful()) {
										Log.d("========", "Fetching FCM registration token failed", task.getException());
										return;
									}

									// The token is saved to prefs before checkVersion, and signIn
									// later reads it back from prefs.
									AppState.prefs.setFireBaseToken(task.getResult());
									fcmToken = task.getResult();
									checkVersion();
								}
							});
				} else {
					checkVersion();
				}
			}
			@Override
			public void onDenied(List<String> deniedPermissions) {
				// Denial clears the warning flag, so the next launch shows the agreement again and
				// Activity_Intro forwards to Activity_Warning.
				AppState.prefs.setWarningChecked(false);
				ToastUtil.showToast(getResources().getString(R.string.need_permissions));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						finish();
					}
				}, 1000);
			}
		};

		// Branches are checked from the newest API level down, so each device takes exactly the
		// first list that matches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			PermissionRequest.builder()
					.setListener(listener)
					.setMessage(R.string.set_permissions)
					.withPermissions(
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.READ_CONTACTS,
							Manifest.permission.GET_ACCOUNTS,
							Manifest.permission.CAMERA,
							Manifest.permission.READ_PHONE_NUMBERS,
							Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.POST_NOTIFICATIONS,
							Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
					).start();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			PermissionRequest.builder()
					.setListener(listener)
					.setMessage(R.string.set_permissions)
					.withPermissions(
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.READ_CONTACTS,
							Manifest.permission.GET_ACCOUNTS,
							Manifest.permission.CAMERA,
							Manifest.permission.READ_PHONE_NUMBERS,
							Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.POST_NOTIFICATIONS
					).start();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			PermissionRequest.builder()
					.setListener(listener)
					.setMessage(R.string.set_permissions)
					.withPermissions(
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.READ_CONTACTS,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_PHONE_NUMBERS,
							Manifest.permission.GET_ACCOUNTS,
							Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE
					).start();
		} else {
			PermissionRequest.builder()
					.setListener(listener)
					.setMessage(R.string.set_permissions)
					.withPermissions(
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.READ_CONTACTS,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.GET_ACCOUNTS,
							Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE
					).start();
		}
	}

	/**
	 * Requires at least one account of type com.google. The first account's name with "6" appended
	 * is stored in prefs and sent to blockDevices.
	 */
	private void checkGoogleAccount() {
		AccountManager aManager = AccountManager.get(context);
		Account[] accounts = aManager.getAccountsByType("com.google");

		if (accounts.length == 0) {
			showErrorAndFinish("google");
			return;
		} else {
			String googleAccount = accounts[0].name + "6";
			AppState.prefs.setGoogleAccount(googleAccount);

			AppState.api.blockDevices(googleAccount, new NetBase.ResponseCallback<BaseEnty>() {
				@Override
				public void onResult(boolean ok, BaseEnty res) {
					// Any result other than a body with code 406 proceeds to verifyAuth, including
					// a failure with no body; only 406 stops startup here.
					if(ok || res != null) {
						if(res==null){
							verifyAuth();
						} else {
							if(res.responseMsgCode == 406){
								// penalty period comes as dot-separated parts
								String[] arr = res.desc.split("\\.");
								// desc is split on dots. "3.5.0" gives three parts, day "3" and
								// hour "5", and the toast shows 3 days; "7.0" gives two parts and
								// shows 7 hours. String.split drops trailing empty parts, so
								// "3.5." yields two parts and reads as 3 hours.
								String day = "";
								String hour = "";
								if(arr.length == 3){
									day = arr[0];
									hour = arr[1];
								} else if(arr.length == 2){
									hour = arr[0];
								}

								if(!day.equals("")){
									// A day count above 365, for example 400, shows the permanent
									// penalty text instead of a number.
									if (Integer.parseInt(day) > 365) {
										ToastUtil.showToast(getResources().getString(R.string.penalty_basic)
												+ getResources().getString(R.string.penalty_permanent));
									} else {
										ToastUtil.showToast(getResources().getString(R.string.penalty_basic)
												+ day + getResources().getString(R.string.penalty_day));
									}
								} else {
									ToastUtil.showToast(getResources().getString(R.string.penalty_basic)
											+ hour + getResources().getString(R.string.penalty_hour));
								}

								new Handler().postDelayed(new Runnable() {
									public void run() {
										finish();
									}
								}, 1000);
							} else {
								verifyAuth();
							}
						}
					} else {
						verifyAuth();
					}
				}
			});
		}
	}

	/**
	 * Copies the remote config (CDN URL, image paths, notice and review flags) into prefs, and the
	 * notice into Intents.noticeMessage, before goNext. A failure closes the screen through the
	 * network_fail branch of showErrorAndFinish.
	 */
	private void loadConfig() {
		AppState.api.getConfig(new NetBase.ResponseCallback<ConfigEnty>() {
			@Override
			public void onResult(boolean ok, ConfigEnty res) {
				if (ok) {
					AppState.prefs.setCdnUrl(res.cdn_Url);
					AppState.prefs.setMessageImagePath(res.messageImagePath);
					AppState.prefs.setProfileImagePath(res.profileImagePath);
					AppState.prefs.setTalkImagePath(res.talkImagePath);
					AppState.prefs.setThumbnailImagePath(res.thumbnailImagePath);
					AppState.prefs.setNoticeMsg(res.noticeMsg);
					AppState.prefs.setShowReviewAndroid(res.showReviewAndroid);
					AppState.prefs.setShowReviewAndroidMessage(res.showReviewAndroidMessage);

					Intents.noticeMessage = res.noticeMsg;

					goNext();
				} else {
					showErrorAndFinish("config");
				}
			}
		});
	}

	/**
	 * Cancel closes the screen after the start_fail toast; confirm moves on to requestPermissions.
	 */
	private void showAgreement() {
		AgreementDialog.create(context)
				.setOnCancel(new OnConfirmListener() {
					@Override
					public void onConfirm() {
						ToastUtil.showToast(getResources().getString(R.string.start_fail));
						new Handler().postDelayed(new Runnable() {
							public void run() {
								finish();
							}
						}, 1000);
					}
				})
				.setOnConfirm(new OnConfirmListener() {
					@Override
					public void onConfirm() {
						requestPermissions();
					}
				})
				.show();
	}

	/**
	 * Maps a failure kind to its toast and finishes one second later in every branch. "google",
	 * "auth" and "mode" have their own messages; every other kind, such as "config", "sign" or
	 * "versionCheck", shows network_fail.
	 */
	private void showErrorAndFinish(String kind) {
		if(kind.equals("google")) {
			ToastUtil.showToast(R.string.need_google_account);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);
		} else if(kind.equals("auth")) {
			ToastUtil.showToast(R.string.error_604);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);

		} else if(kind.equals("mode")){
			ToastUtil.showToast(R.string.error_mode);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);
		}
		else {
			ToastUtil.showToast(R.string.network_fail);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);
		}
	}

	/**
	 * With a nickname, needsPhoneAuth decides between MainAuthActivity and Activity_Main. Without
	 * a nickname the user goes to MainAuthActivity, unless cell-only mode is on and Wi-Fi is
	 * connected.
	 */
	private void goNext() {
		Log.d("============", "======moved");
		if (hasNickname) {
			if(needsPhoneAuth) {
				Navigator.moveWithFlag(activity, MainAuthActivity.class, hasNickname);
			} else {
				Navigator.move(activity, Activity_Main.class);
			}
		} else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// in cellular-only mode a Wi-Fi connection blocks sign-up
			if(AppState.prefs.isCellOnly()){
				// isCellOnly is set by checkVersion when versionDTO.mode is 2. In this branch the
				// screen closes after three seconds instead of the usual one.
				if(wifiInfo != null && wifiInfo.isConnected()){
					ToastUtil.showToast(R.string.error_mode);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 3000);
				} else {
					Navigator.moveWithFlag(activity, MainAuthActivity.class, hasNickname);
				}
			} else{
				Navigator.moveWithFlag(activity, MainAuthActivity.class, hasNickname);
			}
		}
	}

	/**
	 * Clears the first-talk cancelled flag once ten minutes have passed since it was set, then
	 * signs in through AuthHelper. On success the uid is stored and control moves to
	 * checkGoogleAccount.
	 */
	private void signIn() {
        long now = System.currentTimeMillis();

        if(AppState.prefs.isFirstTalkCancelled()) {
            // 10 * 60 * 1000 is ten minutes in milliseconds, so a flag set at time T is cleared by
            // any sign-in at T + 600000 or later.
            if (now >= (AppState.prefs.getFirstTalkCancelledTime() + (10 * 60 * 1000))) {
                AppState.prefs.setFirstTalkCancelled(false);
            }
        }

        AuthHelper.signIn(activity, new SignInCallback() {
			@Override
			public void onResult(boolean isSuccess, String token) {
				// A null token ends the callback with no further step; a token with isSuccess
				// false closes the screen with the network_fail message.
				if (token != null) {
					if(isSuccess) {
						AppState.prefs.setFireBaseUid(token);
						AppState.prefs.setFireBaseToken(AppState.prefs.getFireBaseToken());
						checkGoogleAccount();
					} else {
						showErrorAndFinish("sign");
					}
				}
			}
		});
	}

	/**
	 * Sends the OS type, app name and a fixed current version string. On success, mode sets
	 * cell-only and code 406 opens the store update dialog; otherwise serverStatus and needUpdate
	 * choose between signIn, an update dialog for updateUrl, and an exit dialog.
	 */
	private void checkVersion() {
		VersionEnty versionEnty = new VersionEnty();
		versionEnty.osType = getResources().getString(R.string.os_type);
		versionEnty.appName = getResources().getString(R.string.app_type);
		versionEnty.currentVersion = "1.1.9";

		AppState.api.checkVersion(versionEnty, new NetBase.ResponseCallback<VersionEnty>() {
			@Override
			public void onResult(boolean ok, final VersionEnty res) {
				if(ok) {
					if(res.versionDTO.mode == 2){
						AppState.prefs.setCellOnly(true);
					} else {
						AppState.prefs.setCellOnly(false);
					}

					if(res.responseMsgCode == 406) {
						UpdateDialog.create(Activity_Intro2.this)
								.setOnConfirm(new OnConfirmListener() {
									@Override
									public void onConfirm() {
										final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
										try {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
										} catch (android.content.ActivityNotFoundException anfe) {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
										}
									}
								})
								.show();
					} else {
						// Cases in order: server up with no update goes to signIn; needUpdate
						// opens updateUrl whatever serverStatus is; server down without an update
						// shows the exit dialog, which closes the screen on confirm.
						if(res.versionDTO.serverStatus && !res.versionDTO.needUpdate){
							signIn();
						} else if(res.versionDTO.needUpdate) {
							UpdateDialog.create(Activity_Intro2.this)
									.setOnConfirm(new OnConfirmListener() {
										@Override
										public void onConfirm() {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(res.versionDTO.updateUrl)));
										}
									})
									.show();
						} else {
							ExitDialog.create(Activity_Intro2.this)
									.setOnConfirm(new OnConfirmListener() {
										@Override
										public void onConfirm() {
											finish();
										}
									})
									.show();
						}
					}
				} else {
					// On failure, only a body with code 406 gets the update dialog; everything
					// else, including no body, closes with network_fail.
					if(res!=null){
						if(res.responseMsgCode == 406){
							UpdateDialog.create(Activity_Intro2.this)
									.setOnConfirm(new OnConfirmListener() {
										@Override
										public void onConfirm() {
											final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
											try {
												startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
											} catch (android.content.ActivityNotFoundException anfe) {
												startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
											}
										}
									})
									.show();
						} else {
							showErrorAndFinish("versionCheck");
						}
					} else {
						showErrorAndFinish("versionCheck");
					}
				}
			}
		});
	}

	/**
	 * Filled from prefs, or from the freshly fetched FCM token, in the permission listener.
	 */
	private String fcmToken;

    private Context context;
    private ButtonImageBinding binding;
    /**
     * Both flags are written by verifyAuth before loadConfig runs and are read by goNext to pick
     * the destination.
     */
    private boolean hasNickname =false;
    private boolean needsPhoneAuth= false;
}
