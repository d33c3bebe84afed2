/*
 * Receives the text typed in ChatSendDialog, censors it and sends it as a type 0 message to the
 * stored user. It hands the response to SendMessageCallback, passing itself so the callback can
 * reuse the nickname, uid, coordinates and activity.
 */
package com.chat.mannam.activity;

import listener.OnStringResult;
import app.util.AppState;
import app.util.BadWordFilter;

class LocationSender implements OnStringResult {
    final String otherUid, nickname;
    final Activity_Chat_Detail activity;
    final double latitude;
    final double longitude;

    LocationSender(Activity_Chat_Detail activity, String otherUid, String nickname
            , double latitude, double longitude) {
        this.activity = activity;
        this.otherUid = otherUid;
        this.nickname = nickname;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onResult(String text) {
        String censoredText = BadWordFilter.censor(text);
        AppState.api.sendMessage(otherUid, 0, censoredText
                , new SendMessageCallback(this, activity.context, censoredText));
    }
}
