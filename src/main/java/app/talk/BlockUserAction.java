/*
 * Runs when the user confirms blocking a talk's author in the talk dialog. It sends that uid to
 * the server's dismiss call and passes the reply to BlockUserCallback.
 */
package app.talk;

import listener.OnConfirmListener;
import app.util.AppState;

import com.chat.mannam.enty.TalkEnty;

class BlockUserAction implements OnConfirmListener {

    final TalkFragment fragment;
    final TalkEnty.talkDtoList talk;

    BlockUserAction(TalkFragment f, TalkEnty.talkDtoList t) {
        fragment = f;
        talk = t;
    }

    @Override
    public void onConfirm() {
        AppState.api.dismissUser(talk.uid, new BlockUserCallback(this, fragment.context));
    }
}
