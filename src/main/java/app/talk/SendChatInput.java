package app.talk;

import listener.OnStringResult;
import app.util.AppState;
import app.util.BadWordFilter;

import com.chat.mannam.enty.TalkEnty;

/**
 * Censors the typed text once; the same censored string is sent and later saved locally.
 */
class SendChatInput implements OnStringResult {

    final TalkFragment fragment;
    final TalkEnty.talkDtoList talk;

    SendChatInput(TalkFragment f, TalkEnty.talkDtoList t) {
        fragment = f;
        talk = t;
    }

    @Override
    public void onResult(String text) {
        String censored = BadWordFilter.censor(text);
        // The 0 argument is passed to sendNewMessage as given.
        AppState.api.sendNewMessage(talk.uid, 0, censored,
                new SendChatCallback(this, fragment.context, censored));
    }
}
