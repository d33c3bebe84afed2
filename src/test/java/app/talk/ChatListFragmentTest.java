/*
 * Drives the chat tab of the main activity against a local test server. The first test follows one
 * incoming message from being listed with an unread mark, through mark-all-read, to a single
 * delete and then a delete-all. It checks that each delete queues exactly one delete push for the
 * other user. The second test adds a chat whose channel the server does not know, then checks the
 * friend filter, a delete that fails on a bad token and one that succeeds.
 */
package app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest extends OnDevice {
    private MannamServer.User me, her;

    private Activity_Main start() throws Exception {
        Activity_Main main = (Activity_Main) Host.startAsMember(server, "민수", 0, 37.5665, 126.978);
        me = Host.me(server);
        her = server.addUser("지영", 1, 24, "안녕", 37.57, 126.98);
        return main;
    }

    /**
     * Long-pressing the first row opens a confirm dialog whose OK button runs the delete.
     */
    private static void deleteRow(RecyclerView list) throws Exception {
        list.getChildAt(0).performLongClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
    }

    /**
     * Counts pushes queued for the other user with msgType "1"; the count goes from one after the
     * single delete to two after delete-all.
     */
    private long deletePushes() {
        return server.outbox(her.uid).stream().filter(p -> "1".equals(p.get("msgType"))).count();
    }

    @Test
    public void aMessageFromAnotherUserIsListedThenReadAndDeleted() throws Exception {
        Activity_Main main = start();
        Host.message(server, her, "안녕하세요");
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);

        assertTrue(Host.texts(main).containsAll(List.of("지영 [여24세]", "안녕하세요")));
        // The unread badge counts the one message.
        assertEquals("1", main.binding.msgCountText.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.unreadText).getVisibility());

        main.findViewById(R.id.txtAllRead).performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertEquals(View.GONE, main.binding.msgCountText.getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.unreadText).getVisibility());

        deleteRow(list);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, deletePushes());

        // A new message after the delete brings back one row and a badge of 1.
        Host.message(server, her, "또 만나요");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", main.binding.msgCountText.getText().toString());
        main.findViewById(R.id.txtAllDelete).performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.binding.msgCountText.getVisibility());
        assertEquals(2, deletePushes());

        // Leaving and destroying the activity must still let the app reopen into the main screen.
        main.onBackPressed();
        main.onBackPressed();
        new Instrumentation().callActivityOnDestroy(main);
        assertTrue(Host.reopen() instanceof Activity_Main);
    }

    @Test
    public void friendsAreListedApartAndAChatTheServerNoLongerKnowsIsDeletedButAFailedDeleteKeepsIt() throws Exception {
        Activity_Main main = start();
        Host.message(server, her, "안녕하세요");
        // Copies the member's received push and rewrites its channel, sender and text, making a
        // second chat on a channel the server does not know.
        Map<String, String> old = new HashMap<>(server.outbox(me.uid).get(0));
        old.put("channelId", "gone_" + me.uid);
        old.put("sendUid", "gone");
        old.put("msg", "예전 쪽지");
        Host.push(old);
        AppState.prefs.addFriend(her.uid);
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        main.findViewById(R.id.txtFriendChat).performClick();
        // Only the marked friend's chat passes the friend filter, so 1 of the 2 rows shows.
        assertEquals(1, list.getAdapter().getItemCount());
        main.findViewById(R.id.txtAllChat).performClick();
        Host.settle();
        String token = AppState.prefs.getServerToken();

        // With a bad token the delete fails, the failure toast shows and both rows stay.
        AppState.prefs.setServerToken("expired");
        deleteRow(list);
        assertEquals(main.getString(R.string.chat_delete_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        AppState.prefs.setServerToken(token);
        deleteRow(list);
        assertEquals(main.getString(R.string.chat_delete_success), ShadowToast.getTextOfLatestToast());
        // The remaining texts show that the row removed was the unknown-channel chat.
        assertTrue(Host.texts(main).contains("안녕하세요") && !Host.texts(main).contains("예전 쪽지"));
    }
}
