/*
 * Sends a user report for the dialog's talk once the user confirms. It uses the same report call
 * as ReportTalkAction with a different subject suffix, and ReportUserCallback handles the reply.
 */
package app.talk;

import listener.OnConfirmListener;
import app.util.AppState;

import com.chat.mannam.enty.TalkEnty;

class ReportUserAction implements OnConfirmListener {

    final TalkFragment fragment;
    final TalkEnty.talkDtoList talk;

    ReportUserAction(TalkFragment f, TalkEnty.talkDtoList t) {
        fragment = f;
        talk = t;
    }

    @Override
    public void onConfirm() {
        String subject = talk.title + " : 토크에서 유저신고";
        AppState.api.reportChat(talk.uid, talk.nickname, subject,
                new ReportUserCallback(this));
    }
}
