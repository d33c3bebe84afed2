package listener;

import com.chat.mannam.enty.TalkEnty;

/**
 * What a talk row reports: an image tap, a tap on another user's talk, a tap on the own talk and
 * the footer's load-more.
 */
public interface TalkActionListener {
    void onImageClick(String smallUrl, String bigUrl);

    void onTalkClick(TalkEnty.talkDtoList talk);

    /**
     * Takes no talk argument, unlike onTalkClick.
     */
    void onMyTalkClick();

    void onLoadMore();
}
