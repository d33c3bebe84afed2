/*
 * Sends a report for the dialog's talk once the user confirms, using the talk title plus a fixed
 * suffix as the subject. ReportTalkCallback handles the reply.
 */
package app.talk;

import com.chat.mannam.enty.TalkEnty;

import app.util.AppState;

import listener.OnConfirmListener;

class ReportTalkAction implements OnConfirmListener {

    final TalkFragment fragment;
    final TalkEnty.talkDtoList talk;

    ReportTalkAction(TalkFragment f, TalkEnty.talkDtoList t) {
        fragment = f;
        talk = t;
    }

    @Override
    public void onConfirm() {
        String subject = talk.title + " : 토크에서 신고";
        AppState.api.reportChat(talk.uid, talk.nickname, subject,
                new ReportTalkCallback(this));
    }
}
