/*
 * Shows an incoming chat message over the lock screen. refreshView fills the sender's nickAge in a
 * gender color, plus either the text, a picture label, or a fixed notice when previews are off.
 * Close only finishes. See stores the menu and channel in AppState and restarts the app at
 * Activity_Intro with a cleared task. Resume and pause set AppState.isForeground.
 */
package com.chat.mannam.activity;

import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.ChatEnty;

import base.BaseActivity;
import app.binding.ImageButtonsBinding;
import app.util.AppState;
import app.util.Navigator;

public class Activity_Chat_Lock_Screen extends BaseActivity {

    private ChatEnty chatEnty;
    private ImageButtonsBinding binding;

    @Override
    public void onButtonClick(int buttonId) {
        switch (buttonId) {
            case R.id.btnClose: {
                finish();
                break;
            }
            case R.id.btnSee: {
                finish();
                // Both values go into AppState before the cleared-task start, so the chat to open
                // travels there rather than as intent extras.
                AppState.putCachedValue("menu", "chat");
                AppState.putCachedValue("channelId", chatEnty.channelId);
                Navigator.startClearTask(Activity_Intro.class);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppState.isForeground = false;
    }

    @Override
    public void refreshView() {
        // chatEnty is set here, so it is null until refreshView has run, yet the See button reads
        // it.
        chatEnty = (ChatEnty) getExtraData();
        binding.txtTitle.setText(chatEnty.nickAge);
        binding.txtTitle.setTextColor(AppState.genderColor(chatEnty.isMan()));

        // With previews off, only the fixed notice shows; a content type other than 0 or 1 leaves
        // the text and image untouched.
        if (!AppState.prefs.isCbNotiPreview()) {
            binding.txtContent.setText("메세지가 도착했습니다.");
        } else {
            if (chatEnty.msgContentType == 0) {
                binding.txtContent.setText(chatEnty.msg);
                binding.imgTwo.setVisibility(View.GONE);
            } else if (chatEnty.msgContentType == 1) {
                binding.txtContent.setText(R.string.picture);
                binding.imgTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        // These window flags let this screen appear over the keyguard and wake the display; they
        // are added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat3_lock_screen);
        binding.setListener(this);
    }
}
