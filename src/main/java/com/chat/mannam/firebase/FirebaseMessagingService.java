/*
 * Handles Firebase Cloud Messaging data messages by their msgType field. A chat message is saved
 * locally and may raise a system notification or a lock-screen activity. A delete message removes
 * a channel from local storage. A dismiss message is broadcast only when it concerns the open
 * channel. Cases 0 and 1 end by calling AppState.notifyUpdate and sending an intent limited to
 * this package, so that open screens can react. Notification style comes from the saved sound and
 * vibration preferences, with each combination mapped to its own channel id. Shared state (prefs,
 * current channel, foreground and screen flags) is read from AppState. A refreshed push token is
 * written to prefs.
 */
package com.chat.mannam.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Chat_Lock_Screen;
import com.chat.mannam.enty.ChatEnty;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.prefs.ChatRepository;

import app.util.AppState;
import app.util.Navigator;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * 대화채널에서 보내온 전파문구 보여준다.
     */
    private void showNotification(String nickname, String nickAge, int notificationId, boolean isPushed) {
        // Posts a notification titled with the sender's nickname. notificationId is the channel
        // id's hash, so a later message from the same chat replaces the earlier notification.
        Log.d("======", "555555");
        String notificationChannelId = "";
        // isPushed is true for screen-off or background delivery and false for the in-app popup
        // path; nickAge is cleared in the false case.
        if(isPushed) {
            AppState.prefs.putBoolean("isPushed", true);
            AppState.prefs.putString("nickAge", nickAge);
        } else {
            AppState.prefs.putBoolean("isPushed", false);
            AppState.prefs.putString("nickAge", "");
        }

        // Every notification opens Activity_Main with request code 0 and no extras. FLAG_IMMUTABLE
        // is needed because recent Android versions require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, new Intent(FirebaseMessagingService.this, Activity_Main.class), PendingIntent.FLAG_IMMUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A one-element pattern: 100 when vibration is enabled, 0 otherwise.
        long[] pattern = {!AppState.prefs.isCbMemoNotiVib()? 0:100};

        NotificationCompat.Builder notibuilder = new NotificationCompat.Builder(this);



        // With the master memo switch on, the four sound and vibration combinations map to
        // ChannelId1 to ChannelId4. With the switch off, ChannelId5 is used.
        if(AppState.prefs.isCbMemoNoti()) {
            // Sound and vibration: the only branch that sets both the sound and both defaults.
            if (AppState.prefs.isCbMemoNotiSound() && AppState.prefs.isCbMemoNotiVib()) {
                //알림소리 허용, 진동 허용
                Log.d("========", "1111111----111");
                notificationChannelId = "ChannelId1";
                    notibuilder.setChannelId(notificationChannelId) // 채널 uid
                            .setSmallIcon(R.drawable.app_icon_round)
                            .setContentTitle(nickname) // 타이틀
                            .setContentText("님으로부터 메세지가 도착했습니다.") // 내용
                            .setAutoCancel(true) // 알람에 따른 액션 이후 자동 클리어 여부
                            .setSound(soundUri) // 사운드
                            .setVibrate(pattern) // 진동
                            .setContentIntent(pendingIntent) // 알람 선택하였을때, 실행할 PendingIntent
                            .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                            // 긴급도, 중요도  표시위해 PRIORITY_HIGH으로 설정
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    ;


            } else if (!AppState.prefs.isCbMemoNotiSound() && AppState.prefs.isCbMemoNotiVib()) {
                //알림소리 허용안함, 진동 허용
                Log.d("========", "1111111----222");
                // Vibration only: no setSound call, and the defaults keep just vibration.
                notificationChannelId = "ChannelId2";
                    notibuilder.setChannelId(notificationChannelId) // 채널 uid
                            .setSmallIcon(R.drawable.app_icon_round)
                            .setContentTitle(nickname) // 타이틀
                            .setContentText("님으로부터 메세지가 도착했습니다.") // 내용
                            .setAutoCancel(true) // 알람에 따른 액션 이후 자동 클리어 여부
                            .setVibrate(pattern) // 진동
                            .setContentIntent(pendingIntent) // 알람 선택하였을때, 실행할 PendingIntent
                            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                            // 긴급도, 중요도  표시위해 PRIORITY_HIGH으로 설정
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    ;

            } else if (AppState.prefs.isCbMemoNotiSound() && !AppState.prefs.isCbMemoNotiVib()) {
                //알림소리 허용, 진동 허용안함
                Log.d("========", "1111111----333");
                // Sound only: pattern here is {0}, because vibration is off.
                notificationChannelId = "ChannelId3";
                   notibuilder.setChannelId(notificationChannelId) // 채널 uid
                            .setSmallIcon(R.drawable.app_icon_round)
                            .setContentTitle(nickname) // 타이틀
                            .setContentText("님으로부터 메세지가 도착했습니다.") // 내용
                            .setAutoCancel(true) // 알람에 따른 액션 이후 자동 클리어 여부
                            .setSound(soundUri) // 사운드
                            .setVibrate(pattern) // 진동
                            .setContentIntent(pendingIntent) // 알람 선택하였을때, 실행할 PendingIntent
                            .setDefaults(NotificationCompat.DEFAULT_SOUND)
                            // 긴급도, 중요도  표시위해 PRIORITY_HIGH으로 설정
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    ;

            } else if (!AppState.prefs.isCbMemoNotiSound() && !AppState.prefs.isCbMemoNotiVib()) {
                //알림소리 허용안함, 진동 허용안함
                Log.d("========", "1111111----444");
                // Neither sound nor vibration: no defaults are applied.
                notificationChannelId = "ChannelId4";
                    notibuilder.setChannelId(notificationChannelId) // 채널 uid
                            .setSmallIcon(R.drawable.app_icon_round)
                            .setContentTitle(nickname) // 타이틀
                            .setContentText("님으로부터 메세지가 도착했습니다.") // 내용
                            .setAutoCancel(true) // 알람에 따른 액션 이후 자동 클리어 여부
                            .setVibrate(pattern) // 진동
                            .setContentIntent(pendingIntent) // 알람 선택하였을때, 실행할 PendingIntent
                            // 긴급도, 중요도  표시위해 PRIORITY_HIGH으로 설정
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    ;

            }
        } else {
            Log.d("========", "2222222");
            // The notification is still posted with the master switch off, but the channel is
            // created at low importance.
            notificationChannelId = "ChannelId5";
                notibuilder.setChannelId(notificationChannelId) // 채널 uid
                        .setSmallIcon(R.drawable.app_icon_round)
                        .setContentTitle(nickname) // 타이틀
                        .setContentText("님으로부터 메세지가 도착했습니다.") // 내용
                        .setAutoCancel(true) // 알람에 따른 액션 이후 자동 클리어 여부
                        .setVibrate(pattern) // 진동
                        .setContentIntent(pendingIntent) // 알람 선택하였을때, 실행할 PendingIntent
                        // 긴급도, 중요도  표시위해 PRIORITY_HIGH으로 설정
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ;

        }



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each id stands for one set of traits, so the channel made on its first use keeps them.
        NotificationChannel channel = new NotificationChannel(notificationChannelId, getString(R.string.label_memo_noti),
                AppState.prefs.isCbMemoNoti() ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
        // On Android 8 and later the channel's importance, sound and vibration decide how the
        // notification behaves, and the builder's sound, vibration and priority settings do not.
        channel.enableVibration(AppState.prefs.isCbMemoNotiVib());
        // Clearing the sound makes the channel silent. Otherwise it keeps the system default
        // sound.
        if (!AppState.prefs.isCbMemoNotiSound()) channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        notificationManager.notify(notificationId, notibuilder.build());
    }

    /**
     * 메세지의 종류에 따라 처리한다.
     *
     */
    private void dispatchMessage(Map<String, String> data) throws Exception {
        // A message without msgType makes the switch throw NullPointerException, which
        // onMessageReceived catches. An unrecognised type does nothing.
        String msgType = data.get("msgType");
        switch (msgType) {
            case "0":
                // The channel id is read before handling so that it can go into the broadcast
                // after the message is saved.
                String channelId = data.get("channelId");
                handleChatMessage(data);
                AppState.notifyUpdate();

                Intent iChat = new Intent("com.chat.mannam.ACTION_CHAT")
                        .setPackage("com.chat.mannam")
                        .putExtra("channelId", channelId);
                // setPackage keeps the broadcast inside this app, and receivers read the channel
                // from the channelId extra.
                AppState.appContext.sendBroadcast(iChat);

                break;
            case "1":
                String channelId2 = data.get("channelId");
                // The local channel is removed before the refresh and the broadcast, so receivers
                // see it already gone.
                ChatRepository.deleteChannel(channelId2);
                AppState.notifyUpdate();

                Intent iDelete = new Intent("com.chat.mannam.ACTION_DELETE")
                        .setPackage("com.chat.mannam")
                        .putExtra("channelId", channelId2);
                AppState.appContext.sendBroadcast(iDelete);
                break;
            case "2":
                String uid = data.get("uid");
                // This is a substring test: it matches when uid appears anywhere in the current
                // channel id. A null uid throws NullPointerException, which onMessageReceived
                // catches.
                if (AppState.currentChannelId.contains(uid)) {
                    Intent iDismiss = new Intent("com.chat.mannam.ACTION_DISMISS")
                            .setPackage("com.chat.mannam");
                    AppState.appContext.sendBroadcast(iDismiss);
                }
                break;
        }
    }

    /**
     * 대화 메세지를 저장하고 상태에 따라 알림을 보여준다.
     */
    private void handleChatMessage(Map<String, String> data) {
        // The chat is saved before any notification or lock-screen activity, so anything those
        // open finds the message stored.
        ChatEnty enty = ChatEnty.getEnty(data);
        ChatRepository.saveChat(enty);

        // Screen off or app in background means a notification with isPushed true. If the screen
        // is off and the off-screen popup pref is set, the lock-screen activity also opens with
        // the chat as an extra. FLAG_ACTIVITY_NEW_TASK is required because the activity is started
        // from a service.
        if(!AppState.isScreenOn() || !AppState.isForeground) {
            Log.d("=======FCM", "1");
            showNotification(enty.nickname, enty.nickAge, enty.channelId.hashCode(), true);
            if (!AppState.isScreenOn() && AppState.prefs.isCbOffPopNoti()) {
                startActivity(new Intent(this, Activity_Chat_Lock_Screen.class).putExtra(Navigator.EXTRA, enty)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            // Messages for the channel already on screen raise no notification.
            if(!AppState.currentChannelId.equals(enty.channelId)) {
                if(AppState.isForeground) {
                    //online
                    if (AppState.prefs.isCbMemoPopNoti() && AppState.prefs.isCbMemoShowNoti()) {
                        showNotification(enty.nickname, enty.nickAge, enty.channelId.hashCode(), false);
                    }
                } else {
                    //offline
                    showNotification(enty.nickname, enty.nickAge, enty.channelId.hashCode(), true);
                }
            }
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Messages with no data payload are ignored. Any exception from dispatch is printed
            // and not rethrown.
            if (remoteMessage.getData().size() > 0) {
                dispatchMessage(remoteMessage.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token){
        super.onNewToken(token);
        // The new token is stored in prefs for later use.
        AppState.prefs.setFireBaseToken(token);
    }
}
