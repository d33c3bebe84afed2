/*
 * Tests how the app's push service handles messages and calls from another user. A push arrives
 * through Host.message or Host.call, which call the server as that user and hand this device's
 * queued pushes to FirebaseMessagingService. The tests turn the screen on or off through
 * PowerManager's interactive flag and change prefs. They then check notifications, their channels,
 * the lock screen, the chat room's texts and the local ChatRepository. Each test first calls start
 * to create the member and the sender.
 */
package com.chat.mannam.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Chat_Detail;
import com.chat.mannam.activity.Activity_Chat_Lock_Screen;

import java.util.List;

import app.prefs.ChatRepository;
import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest extends OnDevice {
    /**
     * me is this device's member; her is the sender. Both are set by start.
     */
    private MannamServer.User me, her;
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Activity start() throws Exception {
        // The sender is placed a short distance from the member.
        Activity main = Host.startAsMember(server, "민수", 0, 37.5665, 126.978);
        me = Host.me(server);
        her = server.addUser("지영", 1, 24, "안녕", 37.57, 126.98);
        return main;
    }

    /**
     * Sets whether PowerManager reports the device as interactive, which stands for the screen
     * being on.
     */
    private void screen(boolean on) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
    }

    /**
     * Opens each requested screen in turn and settles it. Returns the first one of the given
     * class, or null when the requests run out.
     */
    private Activity openUntil(Class<? extends Activity> screen) throws Exception {
        for (Activity next = Host.openNext(); next != null; next = Host.openNext()) {
            Host.settle();
            if (screen.isInstance(next)) return next;
        }
        return null;
    }

    @Test
    public void withTheScreenOffAPushNotifiesAndItsLockScreenOpensTheRoom() throws Exception {
        start();
        screen(false);
        // Host.message posts as the sender, delivers the new pushes and settles.
        Host.message(server, her, "안녕하세요");

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("지영", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(notification.getChannelId()).getImportance());
        Activity lock = Host.openNext();
        assertTrue(lock instanceof Activity_Chat_Lock_Screen);
        // The lock screen shows the sender's name with age 24 from addUser, and the message text.
        assertTrue(Host.texts(lock).containsAll(List.of("지영 [여24세]", "안녕하세요")));

        screen(true);
        lock.findViewById(R.id.btnSee).performClick();
        Host.settle();
        // btnSee may pass through other screens before the room, so openUntil walks them.
        Activity room = openUntil(Activity_Chat_Detail.class);
        assertTrue(Host.texts(room).contains("안녕하세요"));
        // Opening the room marks its messages read.
        assertEquals(0, ChatRepository.getUnreadCount());
    }

    @Test
    public void inTheBackgroundTheNotificationOpensTheRoomAndNoLockScreenShowsWhenItIsOff() throws Exception {
        start();
        // With this pref off and the screen off, no lock screen is requested.
        AppState.prefs.setCbOffPopNoti(false);
        screen(false);
        Host.message(server, her, "안녕하세요");
        assertNull(Host.openNext());

        screen(true);
        // Takes the intent saved in the notification's PendingIntent and starts Activity_Main with
        // it, as a tap would.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(com.chat.mannam.Activity_Main.class, tap).setup();
        Host.settle();
        assertTrue(Host.texts(Host.openNext()).contains("안녕하세요"));
    }

    @Test
    public void inTheForegroundTheSettingsAndTheOpenRoomDecideAndDeleteOrBlockReachTheRoom() throws Exception {
        Activity main = start();
        // With the pop-up pref off, the message is only counted as unread.
        AppState.prefs.setCbMemoPopNoti(false);
        Host.message(server, her, "하나");
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, ChatRepository.getUnreadCount());

        AppState.prefs.setCbMemoPopNoti(true);
        // With sound off, the notification's channel has no sound.
        AppState.prefs.setCbMemoNotiSound(false);
        Host.message(server, her, "둘");
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertNull(notifications.getNotificationChannel(notification.getChannelId()).getSound());

        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity room = Host.openNext();
        Host.settle();
        assertEquals(0, shadowOf(notifications).size());
        Host.message(server, her, "셋");
        // While the room is open, a new message shows in it and posts no notification.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(Host.texts(room).contains("셋"));

        // The sender's dismiss call reaches the open room as a blocked notice.
        Host.call(server, her, "DELETE", "dismiss", "{\"targetUid\":\"" + me.uid + "\"}");
        assertEquals(room.getString(R.string.opponent_blocked), ShadowToast.getTextOfLatestToast());

        // Uses the channel of the first stored message, which is the room's.
        String channelId = server.messages.get(0).channelId;
        Host.call(server, her, "DELETE", "message/" + channelId, "");
        assertEquals(room.getString(R.string.chat_deleted), ShadowToast.getTextOfLatestToast());
        // Deleting the channel closes the room and removes it from ChatRepository.
        assertTrue(room.isFinishing());
        assertNull(ChatRepository.findByChannelId(channelId));
    }
}
