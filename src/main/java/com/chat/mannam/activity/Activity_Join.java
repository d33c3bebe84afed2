/*
 * Drives a sign-up form in which the user fills in a nickname, an age, a subject, an optional
 * profile photo and a captcha answer, then registers through a chain of server calls. initView
 * binds the layout, builds the subject list and fetches the first captcha image, while initData
 * builds the age labels. The join button checks the inputs in a fixed order and then starts the
 * chain verifyCaptcha, checkAuth, saveProfile, an optional photo upload, and updateLocation, which
 * finally opens Activity_Intro. Each step is started from the previous step's callback, so a
 * failed captcha, a block or a failed profile save ends the chain there. selectedAge, subjects,
 * ages and imagePath carry the user's picks from the dialogs into saveProfile.
 */
package com.chat.mannam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.CaptchaEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import app.binding.RadioFormBinding;
import app.dialog.ImageConfirmDialog;
import app.dialog.SubjectDialog;

import listener.OnConfirmListener;
import listener.OnLocationListener;
import listener.OnStringResult;

import app.util.AppState;
import app.util.PhotoPicker;
import app.util.ImageUploader;
import app.util.LocationUtils;
import app.util.BadWordFilter;
import app.util.Navigator;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Activity_Join extends BaseActivity {
    private RadioFormBinding binding;
    /**
     * Starts empty and is filled by initData with 80 labels; index i holds age 20 + i plus the "세"
     * suffix, so index 0 is "20세" and index 79 is "99세".
     */
    private String[] ages = new String[0];
    private ArrayList<String> subjects;
    /**
     * Index into ages chosen in the age dialog; -1 means no age has been picked yet, and the join
     * button refuses to proceed while it is -1.
     */
    private int selectedAge = -1;
    /**
     * Set when a photo is picked; saveProfile uses it to decide whether to run the upload step
     * before updateLocation.
     */
    private String imagePath;
    private List<byte[]> imageBytes;

    /**
     * Decodes a Base64 (DEFAULT flag) captcha image from the server into a Bitmap and shows it in
     * imageView2; malformed Base64 throws IllegalArgumentException, which lands in the catch.
     */
    public void showCaptchaImage(String base64Image) {
        try {
            byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // ImageView에 Bitmap 설정
            Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .into(binding.imageView2);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    // 인증요청
    private void checkAuth() {
        // Runs only after the captcha is accepted; a blocked account (on success) or response code
        // 406 (on failure) shows the penalty toast and stops before any profile is saved.
        AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
            @Override
            public void onResult(boolean success, AuthEnty result) {
                if (success) {
                    if (result.userProfile.isBlock) {
                        ToastUtil.showToast(getString(R.string.penalty_basic));
                        return;
                    }
                } else {
                    if (result != null && result.responseMsgCode == 406) {
                        ToastUtil.showToast(getString(R.string.penalty_basic));
                        return;
                    }
                }
                // The profile is saved on success unless the user is blocked, and on failure
                // unless the server answered 406. The new token is stored first, so saveProfile's
                // request carries it.
                if (result != null && result.token != null) {
                    AppState.prefs.setServerToken(result.token);
                }
                saveProfile();
            }
        });
    }

    //자동입력방지코드 인증 요청
    private void verifyCaptcha(final String captchaText) {

        // The trimmed captcha text is sent to the server; only on success does the chain go on to
        // checkAuth, otherwise the user is asked to retype and focus returns to the captcha field.
        AppState.api.submitCaptcha(captchaText, new NetBase.ResponseCallback<BaseEnty>() {
            @Override
            public void onResult(boolean success, BaseEnty data) {

                if (success) {
                    checkAuth(); //인증 요청
                } else {
                    ToastUtil.showToast("숫자코드를 다시 입력해주세요.");
                    // Posting defers the focus change to the view's message queue;
                    // setFocusableInTouchMode must come before requestFocus, because a view not
                    // focusable in touch mode ignores the request and the keyboard would not open.
                    binding.editText2.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.editText2.setFocusableInTouchMode(true);
                            binding.editText2.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(binding.editText2, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Rejects any inserted chunk unless every character is a Hangul syllable or jamo, one of the
     * listed punctuation marks, a space or one of the escaped code points; returning "" drops the
     * whole chunk, while null keeps it unchanged. An empty source (a deletion) fails the "+"
     * pattern, but replacing with "" leaves the deletion as it was.
     */
    public InputFilter koreanFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!Pattern.compile("^[?.,~!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55 ]+$").matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        // The binding must exist before anything else here, since every handler reads views
        // through it; setListener routes taps to onClick(int).
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join);
        binding.setListener(this);
        // Initialize the ArrayList
        subjects = new ArrayList<>();

        // Add the subject options from string resources
        subjects.add(getString(R.string.arrSubject_0));
        // The list order matters: index 0 in the subject dialog opens a free-text input instead of
        // being used as a subject.
        subjects.add(getString(R.string.arrSubject_1));
        subjects.add(getString(R.string.arrSubject_2));
        subjects.add(getString(R.string.arrSubject_3));
        subjects.add(getString(R.string.arrSubject_4));
        subjects.add(getString(R.string.arrSubject_5));
        subjects.add(getString(R.string.arrSubject_6));
        subjects.add(getString(R.string.arrSubject_7));
        subjects.add(getString(R.string.arrSubject_8));
        subjects.add(getString(R.string.arrSubject_9));
        subjects.add(getString(R.string.arrSubject_10));
        subjects.add(getString(R.string.arrSubject_11));
        subjects.add(getString(R.string.arrSubject_12));
        subjects.add(getString(R.string.arrSubject_13));
        subjects.add(getString(R.string.arrSubject_14));
        subjects.add(getString(R.string.arrSubject_15));
        // Fetches the first captcha image as soon as the form is built, so the user has a code to
        // type.
        requestCaptcha();
    }

    private void pickProfileImage() {
        PhotoPicker.pickImage(this, false, new PhotoPicker.PhotoPickCallback() {
            @Override
            public void onPicked(String uri, List<byte[]> bytes) {
                // Stores the picked image bytes alongside the path delivered by onImagePath.
                imageBytes = bytes;
            }

            @Override
            public void onImagePath(String message) {
                // The picked path is both shown in imageView1 and kept in imagePath for the later
                // upload decision.
                ToastUtil.loadImage(binding.imageView1,  message);
                imagePath = message;
            }
        });
    }

    private void updateLocation() {
        // Called at the end of every sign-up path; on success the coordinates are saved locally
        // and sent to the server, and whatever the server answers, the user is moved to
        // Activity_Intro.
        LocationUtils.requestLocation(new OnLocationListener() {
            @Override
            public void onLocation(boolean success, Location location) {
                // Without a location there is nothing to store or send, and sign-up goes on.
                if (!success) {
                    Navigator.move(activity, Activity_Intro.class);
                    return;
                }
                AppState.prefs.setLati(location.getLatitude());
                AppState.prefs.setLongi(location.getLongitude());
                // '경도' 와 '위도' 서버 전송 ........
                AppState.api.updateLocation(location.getLatitude(), location.getLongitude(), new NetBase.ResponseCallback<BaseEnty>() {
                    @Override
                    public void onResult(boolean success, BaseEnty result) {
                        Navigator.move(activity, Activity_Intro.class);
                    }
                });
            }
        },this);
    }
    private void saveProfile(){
        // radioButton1 checked gives gender 0 and a false gender flag; otherwise gender 1 and a
        // true flag, so the two stored values always agree.
        int gender =  binding.radioButton1.isChecked() ? 0 : 1;
        String nickname;
        int age;
        String subject;
        if (binding.radioButton1.isChecked()) {
            AppState.prefs.setGenderFlag(false);
        }else {
            AppState.prefs.setGenderFlag(true);
        }
        nickname = BadWordFilter.censor(binding.editText1.getText().toString());
        // The limit is checked on the censored nickname, so it is the censored form that must be at
        // most 8 characters.
        if (nickname.length() > 8) {
            ToastUtil.showToast(R.string.megaphone_regist_maxlimit);
            return;
        }
        // Strips the "세" suffix from the chosen label to get the number, e.g. "27세" becomes 27;
        // this depends on selectedAge not being -1, which the join button checks before the chain
        // starts.
        age = Integer.valueOf(ages[selectedAge].replaceAll("세",""));
        // The subject is read from label2, which holds either a list entry or free text from the
        // subject dialog.
        subject = binding.label2.getText().toString();

        // Local preferences are only updated after the server accepts the profile, so a failed
        // save leaves the stored nickname, title, gender and age untouched.
        AppState.api.updateProfile(gender, nickname, age, subject, new NetBase.ResponseCallback<BaseEnty>(context) {
            @Override
            public void onResult(boolean success, BaseEnty result) {
                if (success) {
                    AppState.prefs.setNickname(nickname);
                    AppState.prefs.setTitle(subject);
                    AppState.prefs.setGender(gender);
                    AppState.prefs.setAge(age);
                    AppState.prefs.setJoin(true);

                    // With a picked photo the flow goes through the confirm-and-upload step, which
                    // calls updateLocation itself; without one, the success toast is shown and
                    // updateLocation is called here.
                    if (AppState.isNotEmpty(imagePath)) {
                            uploadProfileImage();
                     } else {
                        ToastUtil.showToast(getString(R.string.profile_save_success));

                        updateLocation();
                    }

                    AppState.prefs.setJoin(true);

                } else {
                    // Response code 409 gets its own gender-change message; any other failure,
                    // including a null result, gets the general save-failure message.
                    if (result != null && result.responseMsgCode == 409) {
                        ToastUtil.showToast(getString(R.string.gender_change_fail));
                    } else {
                        ToastUtil.showToast(getString(R.string.profile_save_fail));
                    }
                }
            }
        });
    }

    /**
     * Opens a free-text dialog prefilled with currentText; the entered text replaces label2, which
     * saveProfile later reads as the subject.
     */
    private void showSubjectInputDialog(String currentText) {
        SubjectDialog.create(context, currentText)
                .setOnResultListener(new OnStringResult() {
                    @Override
                    public void onResult(String subject) {

                        binding.label2.setText(subject);
                    }
                })
                .show();
    }

    private void uploadProfileImage() {
        // The upload starts only when the user confirms the dialog; success, rejection and error
        // each show their own toast and then all call updateLocation, so the sign-up still ends on
        // Activity_Intro when the photo is refused.
        ImageConfirmDialog.create(context).setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ImageUploader.upload(context,imagePath, new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(getString(R.string.profile_save_success));
                        updateLocation();
                    }

                    @Override
                    public void onRejected() {
                        ToastUtil.showToast(getString(R.string.unallowed_image));
                        updateLocation();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(message);
                        updateLocation();
                    }
                });

            }
        }).show();
    }

    @Override
    public void initData() {
        // 80 slots cover ages 20 to 99 inclusive; the loop writes slot i - 20 for each age i.
        ages = new String[80];
        for (int i = 20; i < 100; i++) {
            ages[i - 20] = i + "세";
        }

    }

    @Override
    public void onClick(int viewid) {
        switch (viewid) {
            case R.id.imgProfile:
                pickProfileImage();
                break;
            case R.id.txtAge:
                // Closes the nickname keyboard first so it does not stay open behind the selection
                // dialog.
                ToastUtil.hideKeyboard(binding.editText1); /* edittext requestfocus 설정시 키보드 제어 */
                ToastUtil.showSelectDialog(context, ages, getString(R.string.select_age), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into ages, so it doubles as the stored selection that
                        // saveProfile later converts to a number.
                        binding.label1.setText(ages[which]);
                        selectedAge = which;
                    }
                });
                break;
            case R.id.txtSubject:
                ToastUtil.hideKeyboard(binding.editText1); // edittext requestfocus 설정시 키보드 제어
                ToastUtil.showSelectDialog(context, subjects.toArray(new String[subjects.size()]),  getString(R.string.select_subject), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entry 0 opens the free-text dialog with an empty prefill; any other
                        // entry is shown in label2 and also stored as the title right away.
                        if (which == 0) {

                            showSubjectInputDialog("");
                        } else {
                            binding.label2.setText(subjects.get(which));
                            AppState.prefs.setTitle(subjects.get(which));
                        }
                    }
                });
                break;
            case R.id.btnJoin:
                // Checks run in a fixed order of nickname, captcha text, age and subject, and only
                // the first missing field is reported; the captcha is verified only when all four
                // are filled.
                if (binding.editText1.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_nickname));
                    binding.editText1.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.editText1.setFocusableInTouchMode(true);
                            binding.editText1.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(binding.editText1, 0);
                        }
                    });
                } else if (binding.editText2.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast("숫자 코드를 입력하세요.");
                    binding.editText2.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.editText2.setFocusableInTouchMode(true);
                            binding.editText2.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(binding.editText2, 0);
                        }
                    });

                }else if (selectedAge == -1) {
                    ToastUtil.showToast(getString(R.string.input_age));
                }else if (binding.label2.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(getString(R.string.input_subject));
                }else {
                    verifyCaptcha(binding.editText2.getText().toString().trim());
                }


                break;
            case R.id.btnCaptchaRequest:
                // Clears the old answer before fetching a new image, so a code typed for the
                // previous captcha is not submitted against the new one.
                binding.editText2.setText("");
                requestCaptcha();
                break;
        }
    }


    /**
     * On success the returned Base64 image replaces the one shown; on failure the old image, if
     * any, stays and only a log line is written.
     */
    public void requestCaptcha() {
        AppState.api.getCaptcha(new NetBase.ResponseCallback<CaptchaEnty>() {
            @Override
            public void onResult(boolean success, CaptchaEnty result) {
                if (success) {
                    Log.d("=======","캡챠 성공 : " + result.toString());
                    showCaptchaImage(result.image);
                } else {
                    Log.d("=======","캡챠 실패 : ");

                }
            }
        });
    }
}
