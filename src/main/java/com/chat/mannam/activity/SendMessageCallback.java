/*
 * Handles the server's answer to a message sent through LocationSender. On success it updates
 * points and the temp message, saves a local row and reloads the chat. On failure it picks one
 * message: the payment dialog, a blocked notice, the profile screen or a generic failure toast.
 * Code 600 then also re-authenticates through AuthCallback.
 */
package com.chat.mannam.activity;

import android.content.Context;

import com.chat.mannam.R;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.netutil.NetBase;

import app.prefs.ChatRepository;
import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

class SendMessageCallback extends NetBase.ResponseCallback<MessageSendEnty> {
    final LocationSender sender;
    final String censoredText;

    SendMessageCallback(LocationSender sender, Context context, String censoredText) {
        super(context);
        this.sender = sender;
        this.censoredText = censoredText;
    }

    @Override
    public void onResult(boolean isOK, MessageSendEnty obj) {
        if (isOK) {
            ToastUtil.showToast(R.string.send_chat_success);
            AppState.prefs.setPoint(obj.afterPoint);
            AppState.prefs.setTempMessage(censoredText);
            // A local row is saved only when exactly one channel comes back. With none or several
            // nothing is saved, but reloadMessages still runs.
            if (obj.channelResponseList != null && obj.channelResponseList.size() == 1) {
                ChatEnty enty = ChatEnty.getEnty(
                        sender.nickname
                        , sender.otherUid
                        , sender.latitude
                        , sender.longitude
                        , obj.channelResponseList.get(0).channelId
                        , obj.sendDate
                        , censoredText);
                ChatRepository.saveChat(enty);

            }

            sender.activity.reloadMessages();
        } else {
            // Checked in this order: 402 first, then a "blocked" description compared in lower
            // case so "Blocked" also matches, then the exact profile-null text. Anything else gets
            // the generic failure toast.
            if (obj != null && obj.responseMsgCode == 402) {

                sender.activity.showPaymentDialog();
            } else if (obj != null && obj.desc.toLowerCase().equals("blocked")) {
                ToastUtil.showToast(sender.nickname + sender.activity.getString(R.string.send_chat_blocked));
            } else if (obj != null && obj.responseMsgCode == 400 && obj.desc.equals("Profile Info is null")) {
                ToastUtil.showToast(R.string.input_profile);
                Navigator.start(Activity_More2_Profile.class);
            } else {

                ToastUtil.showToast(R.string.send_chat_fail);
            }

            // Checked after the branch above, so code 600 re-authenticates in addition to
            // whichever toast was shown.
            if (obj != null && obj.responseMsgCode == 600) {
                AppState.api.authenticate(new AuthCallback());

            }
        }
    }
}
