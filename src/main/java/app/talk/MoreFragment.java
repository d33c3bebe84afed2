/*
 * Builds a menu screen whose taps open other activities, claim attendance points, or send a
 * censored message to support. onCreateView resets ActionHub.textCallback, sends a count of 1 and
 * starts an asynchronous notice load that fills the notice text and warningUrl. The warning entry
 * opens warningUrl only once that load has made it non-empty. A failed support send can trigger
 * re-authentication, which either applies fresh auth info or resets prefs and restarts at the join
 * screen.
 */
package app.talk;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.activity.Activity_More2_Profile;
import com.chat.mannam.activity.Activity_More3_Payment;
import com.chat.mannam.activity.Activity_More6_Setting;
import com.chat.mannam.activity.Activity_More7_Warning;
import com.chat.mannam.activity.Activity_More8_Info_New;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.enty.NoticeMoreEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseFragment;

import app.binding.MenuLayoutBinding;

import app.dialog.SupportChatSendDialog;

import listener.OnStringResult;

import app.prefs.ChatRepository;

import app.util.ActionHub;
import app.util.AppState;
import app.util.BadWordFilter;
import app.util.Navigator;
import app.util.ToastUtil;

public class MoreFragment extends BaseFragment {

    private MenuLayoutBinding binding;
    private Long userId = 0L;
    /**
     * Null until getNoticeMore answers. It then holds the notice url on success, or an empty
     * string on failure.
     */
    private String warningUrl;
    private boolean noticeLoaded = false;
    private boolean adLoaded = false;
    private boolean rewardPending = false;

    /**
     * Asks the server for the event reward. A positive eventRewardPoint stores afterPoint as the
     * new point total. Zero, a negative value or a null body all show the already-attended toast,
     * and a failed call asks the user to try later.
     */
    private void claimAttendancePoint() {
        AppState.api.getEventPoints(new NetBase.ResponseCallback<PointEnty>() {
            @Override
            public void onResult(boolean success, PointEnty response) {
                if (success) {
                    if (response != null) {
                        if (response.eventRewardPoint > 0) {
                            AppState.prefs.setPoint(response.afterPoint);
                            ToastUtil.show(R.string.point_awarded);
                        } else {
                            ToastUtil.show(R.string.today_attend_already);
                        }
                    } else {
                        ToastUtil.show(R.string.today_attend_already);
                    }
                } else {
                    ToastUtil.show(R.string.try_again_later);
                }
            }
        });
    }

    /**
     * The reward button only shows a fixed text toast.
     */
    private void showUnavailable() {
        ToastUtil.showToast("지금은 동영상 광고를 시청하실 수 없습니다.");
    }

    /**
     * Opens the support dialog. The entered text is censored before any other use.
     */
    private void sendMessage() {
        SupportChatSendDialog.create(context)
                .setSendListener(new OnStringResult() {
                    @Override
                    public void onResult(String message) {
                        String payload = BadWordFilter.censor(message);
                        // The censored text, not the raw input, is sent, saved to prefs and stored
                        // in the local support chat.
                        AppState.api.sendSupportMessage(payload, new NetBase.ResponseCallback<MessageSendEnty>(context) {
                            @Override
                            public void onResult(boolean success, MessageSendEnty response) {
                                // On success the censored text is kept in prefs as the temp
                                // message. A local support chat row is saved only when the server
                                // returns exactly one channel.
                                if (success) {
                                    ToastUtil.show(R.string.send_chat_success);
                                    AppState.prefs.setTempMessage(payload);
                                    // With zero channels or several, the local chat list is left
                                    // unchanged.
                                    if (response.channelResponseList != null && response.channelResponseList.size() == 1) {
                                        ChatRepository.saveChat(ChatEnty.getSupportEnty(response.channelResponseList.get(0).receivedUserPublicInfoDTO, response.channelResponseList.get(0).channelId, response.sendDate, payload));
                                    }
                                } else {
                                    // Failure handling: a desc equal to blocked, in any letter
                                    // case, shows nothing. Code 400 with the missing-profile desc
                                    // opens the profile screen. Anything else shows the send
                                    // failure toast.
                                    if (response != null && response.desc.toLowerCase().equals("blocked")) {
                                        // blocked: no failure message
                                    } else if (response != null && response.responseMsgCode == 400 && response.desc.equals("Profile Info is null")) {
                                        ToastUtil.show(R.string.input_profile);
                                        Navigator.open(Activity_More2_Profile.class);
                                    } else {
                                        ToastUtil.show(R.string.send_chat_fail);
                                    }
                                    // Code 600 starts re-authentication in addition to whichever
                                    // branch above ran.
                                    if (response != null && response.responseMsgCode == 600) {
                                        // When auth succeeds, a blocked profile resets prefs and
                                        // restarts at the join screen. Otherwise the auth info is
                                        // applied, and a non-null token replaces the stored server
                                        // token. An auth failure with code 406 also resets and
                                        // restarts, and other failures change nothing.
                                        AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                                            @Override
                                            public void onResult(boolean authOk, AuthEnty authResponse) {
                                                if (authOk) {
                                                    if (authResponse.userProfile.isBlock) {
                                                        ToastUtil.show(R.string.penalty_basic);
                                                        AppState.prefs.reset();
                                                        Navigator.startClearTask(Activity_Join.class);
                                                    } else {
                                                        AppState.prefs.applyAuthInfo(authResponse);

                                                        String token = authResponse.token;
                                                        if (token != null) {
                                                            AppState.prefs.setServerToken(token);
                                                        }
                                                    }
                                                } else if (authResponse != null && authResponse.responseMsgCode == 406) {
                                                    ToastUtil.show(R.string.penalty_basic);
                                                    AppState.prefs.reset();
                                                    Navigator.startClearTask(Activity_Join.class);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void onClick(int viewId) {
        // Payment and deposit open the same screen. The advice and police entries open the warning
        // activity with a fixed address extra. The warning entry opens warningUrl in an external
        // viewer.
        switch (viewId) {
            case R.id.llProfile:
                Navigator.open(Activity_More2_Profile.class);
                break;
            case R.id.llPayment:
            case R.id.imgDeposit:
                Navigator.open(Activity_More3_Payment.class);
                break;
            case R.id.imgAdvice:
                Navigator.startWithExtra(Activity_More7_Warning.class, "https://www.1388.go.kr");
                break;
            case R.id.llSetting:
                Navigator.open(Activity_More6_Setting.class);
                break;
            case R.id.llInfo:
                Navigator.open(Activity_More8_Info_New.class);
                break;
            case R.id.imgAttendance:
                claimAttendancePoint();
                break;
            case R.id.imgReward:
                showUnavailable();
                break;
            case R.id.imgWarningSupport:
                sendMessage();
                break;
            case R.id.imgPolice:
                Navigator.startWithExtra(Activity_More7_Warning.class, "https://cyberbureau.police.go.kr");
                break;
            case R.id.imgWarning:
                if (warningUrl != null && !warningUrl.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(warningUrl)));
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more1_main, parent, false);
        this.binding.setListener(this);

        // Resets the shared text callback with the same call ChatListFragment makes when it
        // releases the listener.
        ActionHub.initTextCallback();
        ActionHub.intCallback.onCount(1);

        // The notice loads after the view has been returned. Success takes the text and url from
        // noticeMoreDTO, and failure falls back to a string resource and an empty url.
        AppState.api.getNoticeMore(new NetBase.ResponseCallback<NoticeMoreEnty>() {
            @Override
            public void onResult(boolean success, NoticeMoreEnty response) {
                if (success) {
                    binding.noticeMoreText.setText(response.noticeMoreDTO.msg);
                    warningUrl = response.noticeMoreDTO.url;
                } else {
                    binding.noticeMoreText.setText(R.string.atalk_notice);
                    warningUrl = "";
                }
            }
        });

        return this.binding.getRoot();
    }

    /**
     * No refresh work: this screen's data comes only from the notice load in onCreateView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // When rewardPending is set, the review point toast is shown once and the flag is cleared.
        if (rewardPending) {
            ToastUtil.show(R.string.review_point_awarded);
            rewardPending = false;
        }
    }
}
