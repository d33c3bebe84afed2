package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.chat.mannam.enty.ChatEnty;

import java.util.List;
import java.util.Set;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatRepositoryTest {
    @Before
    public void setUp() {
        Host.freshInstall();
    }

    private static int save(String channelId, String otherUid, int isMine, String msg) {
        ChatEnty chat = new ChatEnty();
        chat.channelId = channelId;
        chat.otherUid = otherUid;
        chat.isMine = isMine;
        chat.unread = isMine;
        chat.msg = msg;
        return ChatRepository.saveChat(chat);
    }

    @Test
    public void eachChannelShowsItsLastMessageAndItsOwnUnreadCount() {
        int first = save("a_me", "a", 1, "hi");
        save("a_me", "a", 1, "there");
        save("b_me", "b", 1, "hello");
        save("a_me", "a", 0, "reply");

        List<ChatEnty> chats = ChatRepository.getChats(null);
        assertEquals(2, chats.size());
        assertEquals("reply", chats.get(0).msg);
        assertEquals(2, chats.get(0).unread);
        assertEquals(1, chats.get(1).unread);
        assertEquals("b_me", ChatRepository.getChats(Set.of("b")).get(0).channelId);
        assertEquals(3, ChatRepository.getUnreadCount());

        ChatRepository.markRead("a_me");
        assertEquals(0, ChatRepository.findByChannelId("a_me").unread);
        assertEquals(1, ChatRepository.getUnreadCount());
        assertEquals(List.of("there", "reply"), ChatRepository.getMessages("a_me", first).stream().map(c -> c.msg).toList());
        assertEquals("hi\nthere", ChatRepository.getRecentText(20, "a_me", 1));
    }

    @Test
    public void deletesTakeOneMessageOneChannelOrAll() {
        int hi = save("a_me", "a", 1, "hi");
        save("a_me", "a", 0, "reply");
        save("b_me", "b", 1, "hello");

        ChatRepository.deleteMessage(hi);
        assertEquals(List.of("reply"), ChatRepository.getMessages("a_me", -1).stream().map(c -> c.msg).toList());
        ChatRepository.deleteChannel("b_me");
        assertNull(ChatRepository.findByChannelId("b_me"));
        assertEquals(1, ChatRepository.getChats(null).size());
        ChatRepository.deleteAll();
        assertEquals(0, ChatRepository.getChats(null).size());
    }
}
