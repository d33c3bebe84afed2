package app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;
import com.chat.mannam.firebase.FirebaseMessagingService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest extends OnDevice {
    private MannamServer.User me, her;
    private int delivered;

    private Activity_Main start() throws Exception {
        Activity_Main main = (Activity_Main) Host.startAsMember(server, "민수", 0, 37.5665, 126.978);
        me = server.users.values().stream().filter(u -> Host.PHONE.equals(u.authPhone)).findFirst().get();
        her = server.addUser("지영", 1, 24, "안녕", 37.57, 126.98);
        return main;
    }

    /** She sends a message through the server, and Android hands the push it queues for me to the app's push service. */
    private void receive(String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/message/new").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + her.token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"receivedUid\":\"" + me.uid + "\",\"msg\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
        List<Map<String, String>> pushes = server.outbox(me.uid);
        pushes.subList(delivered, pushes.size()).forEach(ChatListFragmentTest::push);
        delivered = pushes.size();
        Host.settle();
    }

    private static void push(Map<String, String> data) {
        Intent intent = new Intent();
        data.forEach(intent::putExtra);
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static void deleteRow(RecyclerView list) throws Exception {
        list.getChildAt(0).performLongClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
    }

    private long deletePushes() {
        return server.outbox(her.uid).stream().filter(p -> "1".equals(p.get("msgType"))).count();
    }

    @Test
    public void aMessageFromAnotherUserIsListedThenReadAndDeleted() throws Exception {
        Activity_Main main = start();
        receive("안녕하세요");
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);

        assertTrue(Host.texts(main).containsAll(List.of("지영 [여24세]", "안녕하세요")));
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

        receive("또 만나요");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", main.binding.msgCountText.getText().toString());
        main.findViewById(R.id.txtAllDelete).performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.binding.msgCountText.getVisibility());
        assertEquals(2, deletePushes());
    }

    @Test
    public void friendsAreListedApartAndAChatTheServerNoLongerKnowsIsDeletedButAFailedDeleteKeepsIt() throws Exception {
        Activity_Main main = start();
        receive("안녕하세요");
        Map<String, String> old = new HashMap<>(server.outbox(me.uid).get(0));
        old.put("channelId", "gone_" + me.uid);
        old.put("sendUid", "gone");
        old.put("msg", "예전 쪽지");
        push(old);
        AppState.prefs.addFriend(her.uid);
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        main.findViewById(R.id.txtFriendChat).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        main.findViewById(R.id.txtAllChat).performClick();
        Host.settle();
        String token = AppState.prefs.getServerToken();

        AppState.prefs.setServerToken("expired");
        deleteRow(list);
        assertEquals(main.getString(R.string.chat_delete_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        AppState.prefs.setServerToken(token);
        deleteRow(list);
        assertEquals(main.getString(R.string.chat_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(main).contains("안녕하세요") && !Host.texts(main).contains("예전 쪽지"));
    }
}
