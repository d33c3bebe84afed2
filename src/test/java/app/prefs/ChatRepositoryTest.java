package app.prefs;

import static org.junit.Assert.assertEquals;

import com.chat.mannam.enty.ChatEnty;

import java.util.List;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatRepositoryTest {
    @Before
    public void setUp() {
        // Each test starts as a fresh install, so counts and ids begin from nothing.
        Host.freshInstall();
    }

    /**
     * unread mirrors isMine: a row saved with 1 counts as one unread, a row saved with 0 adds
     * none. Returns the saved id.
     */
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
        // first is the id of "hi". getMessages below returns only the rows after it.
        int first = save("a_me", "a", 1, "hi");
        save("a_me", "a", 1, "there");
        save("b_me", "b", 1, "hello");
        save("a_me", "a", 0, "reply");

        // Two channels, most recent first. a_me ends with "reply" and has unread 1+1+0 = 2; b_me
        // has 1; the total is 3.
        List<ChatEnty> chats = ChatRepository.getChats(null);
        assertEquals(2, chats.size());
        assertEquals("reply", chats.get(0).msg);
        assertEquals(2, chats.get(0).unread);
        assertEquals(1, chats.get(1).unread);
        assertEquals(3, ChatRepository.getUnreadCount());

        // Clearing a_me's 2 unread leaves b_me's 1.
        ChatRepository.markRead("a_me");
        assertEquals(0, ChatRepository.findByChannelId("a_me").unread);
        assertEquals(1, ChatRepository.getUnreadCount());
        assertEquals(List.of("there", "reply"), ChatRepository.getMessages("a_me", first).stream().map(c -> c.msg).toList());
        // Only isMine 1 rows are joined, oldest first, with newlines; "reply" (0) is left out.
        assertEquals("hi\nthere", ChatRepository.getRecentText(20, "a_me", 1));
    }

    @Test
    public void deleteRemovesAMessageAChannelOrAll() {
        int first = save("a_me", "a", 1, "hi");
        save("a_me", "a", 1, "there");
        save("b_me", "b", 1, "hello");

        ChatRepository.deleteMessage(first);
        assertEquals(List.of("there"), ChatRepository.getMessages("a_me", 0).stream().map(c -> c.msg).toList());
        ChatRepository.deleteChannel("b_me");
        assertEquals(null, ChatRepository.findByChannelId("b_me"));
        // Three were saved as unread; removing "hi" and the b_me channel leaves 1.
        assertEquals(1, ChatRepository.getUnreadCount());
        ChatRepository.deleteAll();
        assertEquals(0, ChatRepository.getChats(null).size());
    }
}
