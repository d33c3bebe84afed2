/*
 * Robolectric tests for the one-to-one chat room, reached as a member would: another user's
 * message comes in through the server and its push, then the member opens it from the messages
 * tab. They cover sending text and a gallery photo, adding a friend, reporting, blocking and
 * unblocking, deleting the room, and replies refused by the server or by a missing profile.
 * openRoom sets the me and her fields that the other helpers and assertions read, so each test
 * calls it first. sent() reads the server's message log to see what the member actually sent.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;

import java.util.List;
import java.util.Map;

import app.prefs.ChatRepository;
import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_Chat_DetailTest extends OnDevice {
    /**
     * Set by openRoom: the signed-in member, and the other user whose message opens the room.
     */
    private MannamServer.User me, her;

    /** From the start: a member gets her message (sent through the server, its push handed on as Android does) and opens it from the messages tab. */
    private Activity openRoom() throws Exception {
        Activity main = Host.startAsMember(server, "민수", 0, 37.5665, 126.978);
        me = Host.me(server);
        her = server.addUser("지영", 1, 24, "안녕", 37.57, 126.98);
        Host.message(server, her, "안녕하세요");
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Takes the activity the row click started; settling then lets the room load its stored
        // messages.
        Activity room = Host.openNext();
        Host.settle();
        return room;
    }

    /**
     * Types into the message box and presses send, then settles so the server call and any toast
     * or list change are done before the caller checks.
     */
    private static void reply(Activity room, String text) throws Exception {
        ((EditText) room.findViewById(R.id.editChatMsg)).setText(text);
        room.findViewById(R.id.btnSend).performClick();
        Host.settle();
    }

    /**
     * Opens the action menu, then clicks the item with the given view id in the dialog it shows.
     */
    private static void action(Activity room, int itemId) throws Exception {
        room.findViewById(R.id.btnAction).performClick();
        Host.shownDialog().findViewById(itemId).performClick();
        Host.settle();
    }

    /**
     * The member's sent messages in server order, each as content type and body joined by a colon:
     * 0:text for a text, or 1: and the image id for a photo.
     */
    private List<String> sent() {
        return server.messages.stream().filter(m -> m.from.equals(me.uid)).map(m -> m.msgContentType + ":" + m.msg).toList();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyAndAPhotoReachTheServer() throws Exception {
        Activity room = openRoom();
        // The room shows the sender's name, the message, and a date header matching year, month,
        // day and weekday in Korean form.
        assertTrue(Host.texts(room).containsAll(List.of("지영", "안녕하세요")));
        assertTrue(Host.texts(room).stream().anyMatch(t -> t.matches("\\d{4}년 \\d{2}월 \\d{2}일 [월화수목금토일]요일")));
        // Opening the room marks its messages read, so no unread count is left.
        assertEquals(0, ChatRepository.getUnreadCount());

        reply(room, "반가워요");
        // Adding the friend writes the sender's uid to prefs at once, without a settle.
        room.findViewById(R.id.txtAddFriend).performClick();
        assertTrue(AppState.prefs.containsFriend(her.uid));

        // The gallery item leads to a 40x30 picked image, which the server must store at that size
        // under message/ and the image id with .jpg.
        action(room, R.id.llGallery);
        Host.pickFromGallery(room, 40, 30);
        Host.settle();

        List<String> sent = sent();
        assertEquals("0:반가워요", sent.get(0));
        // The photo message's body, after its 1: prefix, is the image id used for the stored file
        // name.
        String imageId = sent.get(1).substring(2);
        assertTrue(sent.get(1).startsWith("1:"));
        assertEquals("40x30", Host.size(server.files.get("message/" + imageId + ".jpg")));
        RecyclerView messages = room.findViewById(R.id.recycler_view);
        // Three rows: the received message, the reply and the photo. The photo row at position 2
        // shows its photo view, and clicking it opens the image viewer.
        assertEquals(3, messages.getAdapter().getItemCount());
        View photoView = messages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.leftPhoto);
        assertEquals(View.VISIBLE, photoView.getVisibility());
        photoView.performClick();
        assertTrue(Host.openNext() instanceof Activity_Image);
    }

    @Test
    public void reportBlockUnblockAndDeleteTheRoom() throws Exception {
        Activity room = openRoom();
        // The room's channel id, taken from the first server message, is used to check the local
        // store and the delete push.
        String channelId = server.messages.get(0).channelId;

        action(room, R.id.llAlert);
        // Reporting sends the received message body to the server's reports.
        assertEquals("안녕하세요", server.reports.get(0).get("content"));

        // Blocking is recorded both in the server's dismissed map and in prefs, and the block
        // button gives way to unblock; unblocking reverses all of these.
        room.findViewById(R.id.txtBlock).performClick();
        Host.settle();
        assertTrue(me.dismissed.containsKey(her.uid) && AppState.prefs.containsDismiss(her.uid));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txtUnBlock).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.txtBlock).getVisibility());

        room.findViewById(R.id.txtUnBlock).performClick();
        Host.settle();
        assertTrue(me.dismissed.isEmpty() && !AppState.prefs.containsDismiss(her.uid));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txtBlock).getVisibility());

        // After the menu item, deleting the room needs its confirm dialog. The room then closes,
        // the channel leaves the local repository, and the other user's last outbox entry is a
        // msgType 1 push carrying only the channel id.
        action(room, R.id.txtBlock);
        room.findViewById(R.id.txtDelChat).performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertTrue(room.isFinishing());
        assertNull(ChatRepository.findByChannelId(channelId));
        assertEquals(Map.of("msgType", "1", "channelId", channelId), server.outbox(her.uid).get(server.outbox(her.uid).size() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedReplyLeavesNeitherTheScreenNorTheStore() throws Exception {
        Activity room = openRoom();
        RecyclerView messages = room.findViewById(R.id.recycler_view);

        // Once the other user has dismissed the member, the server refuses the photo, so the app
        // toasts the sender's name with the blocked text and adds no row.
        her.dismissed.put(me.uid, System.currentTimeMillis());
        action(room, R.id.llGallery);
        Host.pickFromGallery(room, 40, 30);
        Host.settle();
        assertEquals("지영" + room.getString(R.string.send_chat_blocked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages.getAdapter().getItemCount());

        her.dismissed.clear();
        // A null nickname stops the reply at the profile check. A toast shows, no row is added,
        // only the received message stays stored for the channel, the profile screen opens and
        // nothing is sent.
        me.nickname = null;
        reply(room, "다시");
        assertEquals(room.getString(R.string.input_profile), ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(1, ChatRepository.getMessages(server.messages.get(0).channelId, -1).size());
        assertTrue(Host.openNext() instanceof Activity_More2_Profile);
        assertTrue(sent().isEmpty());

        // With the nickname restored, the same path succeeds and the reply shows at position 1.
        me.nickname = "민수";
        reply(room, "좋아요");
        assertTrue(Host.texts(messages.findViewHolderForAdapterPosition(1).itemView).contains("좋아요"));
    }
}
