/*
 * Handles the server reply to a chat message sent from the talk dialog. Success updates the stored
 * point balance and temporary message and may save the chat locally with the censored text.
 * Failure picks one toast or screen from the response code and description, then separately
 * re-authenticates on code 600.
 */
package app.talk;

import android.content.Context;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;
import app.prefs.ChatRepository;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_More2_Profile;
import com.chat.mannam.enty.ChatEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.netutil.NetBase;

import java.util.List;

class SendChatCallback extends NetBase.ResponseCallback<MessageSendEnty> {

    final SendChatInput input;
    final String censored;

    SendChatCallback(SendChatInput i, Context c, String e) {
        super(c);
        input = i;
        censored = e;
    }

    @Override
    public void onResult(boolean success, MessageSendEnty e) {
        if (success) {
            ToastUtil.showToast(R.string.send_chat_success);
            AppState.prefs.setPoint(e.afterPoint);
            AppState.prefs.setTempMessage(censored);

            List<MessageSendEnty.ChannelResponse> responseList = e.channelResponseList;
            // With zero or several channels in the reply nothing is saved locally; only a single
            // channel's id is stored with the chat.
            if (null != responseList && responseList.size() == 1) {
                ChatRepository.saveChat(ChatEnty.getEnty(input.talk, responseList.get(0).channelId, e.sendDate, censored));
            }
        } else {
            // The checks run in order, so a 402 reply opens the payment dialog even if its desc is
            // blocked. desc matches blocked in any letter case.
            if (null != e && e.responseMsgCode == 402) {
                input.fragment.showPaymentDialog();
            } else if (null != e && e.desc.toLowerCase().equals("blocked")) {
                ToastUtil.showToast(input.talk.nickname + input.fragment.getString(R.string.send_chat_blocked));
            } else if (null != e && e.responseMsgCode == 400 && e.desc.equals("Profile Info is null")) {
                ToastUtil.showToast(R.string.input_profile);
                Navigator.start(Activity_More2_Profile.class);
            } else {
                ToastUtil.showToast(R.string.send_chat_fail);
            }

            // This check is outside the chain above, so a 600 reply first gets its toast from that
            // chain, usually the generic failure, and then starts AuthRetryCallback.
            if (null != e && e.responseMsgCode == 600) {
                AppState.api.authenticate(new AuthRetryCallback(this));
            }
        }
    }
}
