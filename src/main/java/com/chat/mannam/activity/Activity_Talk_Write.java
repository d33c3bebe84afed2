/*
 * Lets the user write a text post with an optional image and submit it. The draft text and image
 * path are kept in AppState.prefs so initView can restore them, and hasImage, set only through
 * setImageVisible, records whether an image is attached. Submitting checks for non-blank text and
 * the policy checkbox, then posts directly when an image is attached or calls deleteTalk first
 * when none is. After createTalk succeeds, any image is compressed into two JPEG byte arrays and
 * sent as image and thumbnail. Error codes from createTalk lead to re-authentication, profile
 * editing, sign-out or a plain toast.
 */
package com.chat.mannam.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.netutil.NetBase;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import base.BaseActivity;

import app.binding.FormBinding;

import java.util.List;
import java.util.regex.Pattern;

import app.util.AppState;
import app.util.ImagePicker;
import app.util.BadWordFilter;
import app.util.Navigator;
import app.util.ToastUtil;

public class Activity_Talk_Write extends BaseActivity {

    private FormBinding binding;
    /**
     * Receives camera and gallery results forwarded from onActivityResult and compresses the
     * chosen image before upload.
     */
    private ImagePicker imageHelper;
    /**
     * Path of the attached image; null or an empty string means none. writeTalk reads it to decide
     * whether to upload.
     */
    private String imagePath;
    private boolean hasImage;

    /**
     * Unlike setImage, this does not store the path as the draft image; uploadImages saves it only
     * after a successful upload.
     */
    private ImagePicker.ImagePickListener imagePickListener = new ImagePicker.ImagePickListener() {
        @Override
        public void onImageSelected(String path) {
            ToastUtil.loadImage(binding.imageView2, path);
            imagePath = path;
            setImageVisible(true);
        }
    };

    @Override
    public void initBinding(){
        binding = DataBindingUtil.setContentView(Activity_Talk_Write.this, R.layout.activity_talk2_write);
        binding.setListener(Activity_Talk_Write.this);
        // Created here so onActivityResult can forward results to it; it is handed
        // imagePickListener, which is already set by the field initialiser.
        imageHelper = new ImagePicker(this, imagePickListener);

    }




    /**
     * Resolves a content Uri to a file path through the DATA column. Returns null when the query
     * gives no cursor, no row or no such column.
     */
    private String getImagePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }

    private void setImage(Uri result){
        // A null path leaves the current image, imagePath and draft as they were.
        String imgPath = getImagePath(result);
        if (imgPath != null) {
            ToastUtil.loadImage(binding.imageView2, imgPath);
            imagePath = imgPath;
            setImageVisible(true);
            // Saved as the draft right away, so the picked image is still there if the screen is
            // left before posting.
            AppState.prefs.setTempTalkImage(imagePath);

        }
    }

    private void openImagePicker(boolean useCamera) {

        // Limited to images; a picker error shows a fixed toast through showImageError, and a
        // chosen Uri goes to setImage.
        TedImagePicker.with(this).mediaType(MediaType.IMAGE).buttonBackground(R.color.main).buttonTextColor(R.color.white).errorListener(exception -> {
            showImageError(exception);
        }).showCameraTile(true).start(result -> {
            setImage(result);


        });
    }


    public InputFilter textFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Matches only text made up entirely of Hangul jamo and syllables, spaces, the
            // punctuation ? . , ~ ! and the listed code points.
            String pattern = "^[?.,~!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55 ]+$";

            // An empty return drops the whole inserted chunk and null keeps it, so typing 'a' is
            // rejected and pasting '가a' is rejected whole because one character fails. A deletion
            // has an empty source, which fails the + and returns an empty replacement, so it
            // matches what a deletion does anyway.
            if (!Pattern.compile(pattern).matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    private static void showImageError(Throwable throwable) {
        ToastUtil.showToastText("사진을 선택할 수 없습니다.");
    }

    @Override
    public void initView(){
        String nickname = AppState.prefs.getNickname();
        int gender = AppState.prefs.getGender();
        int age = AppState.prefs.getAge();
        // Gender 0 counts as male when choosing the name colour.
        boolean isMan = gender == 0;

        binding.label2.setText(AppState.formatNameWithAge(nickname, gender, age));
        binding.label2.setTextColor(AppState.genderColor(isMan));

        // Registered before the draft is restored below, so the restored text also goes through
        // this line limit.
        binding.editText.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // Records the text before each change so the change can be undone when it makes
                // the text too long.
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s) {

                // reject the edit once the text reaches 9 lines
                if (binding.editText.getLineCount() >= 9) {
                    binding.editText.setText(previousString);
                    // setText re-enters this watcher with the restored text, and the cursor is
                    // moved back to the end.
                    binding.editText.setSelection(binding.editText.length());
                }
            }
        });

        binding.editText.setText(AppState.prefs.getTempTalk());
        binding.editText.setSelection(binding.editText.length());

        String draftImgPath = AppState.prefs.getTempTalkImage();
        if (AppState.isNotEmpty(draftImgPath)) {
            ToastUtil.loadImage(binding.imageView2, draftImgPath);
            imagePath = draftImgPath;
        }
        // This also sets hasImage, so a restored draft image counts as attached and the post skips
        // deleteTalk.
        setImageVisible(AppState.isNotEmpty(imagePath));

    }


    /**
     * hasImage also decides whether posting skips the deleteTalk round trip.
     */
    private void setImageVisible(boolean visible){

        binding.thirdButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        hasImage = visible;

    }

    @Override
    public void onClick(int id) {

        if(R.id.btnBack == id){
            finish();

        }else if(R.id.txtService == id){
            Navigator.startWithExtra(Activity_More8_Info_New_More.class,"ugc");

        }else if(R.id.btnAddPhoto == id || R.id.imgPhoto == id){
            openImagePicker(false);

        }else if(R.id.btnAddCamera == id){
            openImagePicker(true);

        }else if(R.id.btnDelPhoto == id){
            // Clears the attachment in the view, in imagePath and in the draft, so the next post
            // is sent without an image and goes through deleteTalk.
            binding.imageView2.setImageResource(R.drawable.noimage1);
            imagePath = "";
            AppState.prefs.setTempTalkImage("");
            setImageVisible(false);

        }else if(R.id.btnWrite == id){
            String contents = binding.editText.getText().toString();

            // Text of only whitespace counts as empty.
            if(contents.trim().length() == 0){
                ToastUtil.showToast(R.string.input_talk);
                return;
            }

            if(!binding.checkBox.isChecked()){
                ToastUtil.showToastText("사용자 제작 컨텐츠(UGC) 정책에 동의해주세요.");
                return;
            }

            // With an image the post goes straight to writeTalk. Without one, deleteTalk runs
            // first.
            if(hasImage){
                writeTalk();

            }else{
                submitTalk();
            }
        }
    }

    private void submitTalk(){
        AppState.api.deleteTalk(new NetBase.ResponseCallback<BaseEnty>() {
            @Override
            public void onResult(boolean success, BaseEnty resp) {
                if(success){
                    writeTalk();

                }else{
                    // A 404 from deleteTalk still lets the post through. Any other failure stops
                    // it.
                    if(resp != null && resp.responseMsgCode == 404) {
                        writeTalk();
                    }else {
                        ToastUtil.showToast(R.string.talk_regist_fail);
                    }
                }
            }
        });
    }

    private void writeTalk(){
        // The censored text, not the raw input, is what gets saved as the draft after success.
        final String censoredMsg = BadWordFilter.censor(binding.editText.getText().toString());

        AppState.api.createTalk(censoredMsg, new NetBase.ResponseCallback<PointEnty>() {
            @Override
            public void onResult(boolean success, PointEnty resp) {
                if(success) {

                    AppState.prefs.setTempTalk(censoredMsg);
                    // Stores the afterPoint value from the createTalk response as the local point
                    // balance.
                    AppState.prefs.setPoint(resp.afterPoint);

                    if (AppState.isNotEmpty(imagePath)) {
                        Log.d("==========isValid", imagePath);
                        try {
                            // Exactly two arrays are expected: index 0 is uploaded as the talk
                            // image and index 1 as its thumbnail. Any other result, or an
                            // exception, shows the image failure toast and the screen stays open.
                            List<byte[]> images = imageHelper.compressToJpegBytes(imagePath);

                            if(images != null && images.size() == 2){
                                uploadImages(images, resp);

                            }else{
                                ToastUtil.showToastText(getString(R.string.profile_image_fail));
                            }
                        }catch(Exception e){
                            ToastUtil.showToastText(getString(R.string.profile_image_fail));
                        }
                    }else {
                        // A positive eventRewardPoint picks the reward message over the plain
                        // success message; uploadImages makes the same choice.
                        if(resp.eventRewardPoint > 0){
                            ToastUtil.showToast(R.string.first_talk_point_awarded);

                        }else{
                            ToastUtil.showToast(R.string.talk_regist_success);
                        }

                        AppState.prefs.setFirstTalk(true);
                        finish();
                    }

                }else{
                    // The failure toast always shows first; the codes below only add a follow-up
                    // action, and any other code stops here.
                    ToastUtil.showToast(R.string.talk_regist_fail);
                    if(resp != null && resp.responseMsgCode == 600){
                        // Code 600 starts re-authentication. A blocked profile or a 406 reply
                        // resets preferences and moves to Activity_Join; otherwise the new auth
                        // info is applied. The post itself is not sent again.
                        AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                            @Override
                            public void onResult(boolean success, AuthEnty resp) {
                                if(success){
                                    if(resp.userProfile.isBlock){
                                        ToastUtil.showToast(R.string.penalty_basic);
                                        AppState.prefs.reset();
                                        Navigator.startClearTask(Activity_Join.class);
                                        return;
                                    }
                                    AppState.prefs.applyAuthInfo(resp);

                                    String token = resp.token;
                                    // A null token keeps the server token already stored.
                                    if(token != null){
                                        AppState.prefs.setServerToken(token);
                                    }

                                } else {
                                    if(resp != null && resp.responseMsgCode == 406){
                                        ToastUtil.showToast(R.string.penalty_basic);
                                        AppState.prefs.reset();
                                        Navigator.startClearTask(Activity_Join.class);
                                    }
                                }
                            }
                        });

                    }else if(resp != null && resp.responseMsgCode == 400){
                        // 400 sends the user to profile editing.
                        ToastUtil.showToast(R.string.input_profile);
                        Navigator.start(Activity_More2_Profile.class);

                    }else if(resp != null && resp.responseMsgCode == 406){
                        ToastUtil.showToast(R.string.penalty_basic);
                        // Both 406 and 401 reset preferences and start Activity_Join through
                        // startClearTask.
                        AppState.prefs.reset();
                        Navigator.startClearTask(Activity_Join.class);
                        return;

                    }else if(resp != null && resp.responseMsgCode == 401){
                        ToastUtil.showToastText("잘못된 접근입니다.");
                        AppState.prefs.reset();
                        Navigator.startClearTask(Activity_Join.class);
                        return;

                    }else if(resp != null && resp.responseMsgCode == 429){
                        // 429 only shows a toast; the text stays in the editor.
                        ToastUtil.showToastText("도배성 토크 게시를 할 수 없습니다.");
                        return;
                    }
                }
            }
        });
    }

    /**
     * resp is the createTalk response, used for the reward check; resp2 is the image upload
     * response.
     */
    private void uploadImages(List<byte[]> images, PointEnty resp){
        AppState.api.uploadTalkImage(images.get(0), new NetBase.ResponseCallback<BaseEnty>(context) {
            @Override
            public void onResult(boolean success, BaseEnty resp2) {
                if(success){
                    if(resp.eventRewardPoint > 0){
                        ToastUtil.showToast(R.string.first_talk_point_awarded);
                    }else {
                        ToastUtil.showToast(R.string.talk_regist_success);
                    }
                    AppState.prefs.setFirstTalk(true);

                    AppState.prefs.setTempTalkImage(imagePath);

                }else{
                    ToastUtil.showToast(R.string.talk_regist_fail);
                }

                // The screen closes whether the image upload succeeded or failed.
                finish();
            }
        });

        // The thumbnail request is sent right after the image request with no callback, so its
        // result never affects the toast or finish.
        AppState.api.uploadTalkThumbnail(images.get(1), null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and gallery results to imageHelper, which calls imagePickListener on success.
        imageHelper.onActivityResult(requestCode, resultCode, data);
    }



}
