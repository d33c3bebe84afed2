/*
 * Robolectric tests that run the main activity as a signed-in member against the local test server
 * from OnDevice. They cover tab switching with its titles, fragments and icons, the unread badge
 * fed by pushed messages, the two-press back exit, and when the device location is sent. Each test
 * starts through Host.startAsMember, then clicks views, pushes data or moves the emulated
 * location. Host.settle or the main looper lets queued work finish before assertions read views,
 * prefs or the server's user record.
 */
package com.chat.mannam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.mannam.firebase.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.talk.ChatListFragment;
import app.talk.MoreFragment;
import app.talk.TalkFragment;
import app.talk.TalkListFragment;
import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_MainTest extends OnDevice {
    /**
     * Shared starting coordinate for every user added here; the location test offsets latitude
     * from it in steps of 0.1.
     */
    private static final double LAT = 37.5665, LNG = 126.9780;
    /**
     * Checks the tab as the user sees it: the title view must show the given string resource, and
     * the fragment in the R.id.flFrag container must be an instance of the given class.
     */
    private static void assertTab(Activity main, int title, Class<?> fragment) {
        assertEquals(main.getString(title), ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(fragment.isInstance(main.getFragmentManager().findFragmentById(R.id.flFrag)));
    }

    /**
     * Moves the emulated location, then settles so the location update, and any upload it leads
     * to, finish before the caller reads the server.
     */
    private static void moveTo(double lat, double lng) throws Exception {
        Host.moveTo(lat, lng);
        Host.settle();
    }

    @Test
    public void theTabsSwitchWithTheirTitlesAndIconsAndReTappingOrTheListIconsReload() throws Exception {
        // This user and a talk with image bytes exist before the member starts, so the first load
        // of the talk tab already has them.
        MannamServer.User her = server.addUser("영희", 1, 23, "안녕", LAT, LNG);
        server.addTalk(her.uid, "사진 토크", new byte[]{1});
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        assertTab(main, R.string.talk_menu_name, TalkFragment.class);
        // A second user and talk are added after the tab has loaded; the next assertion proves the
        // tab does not show them until it reloads.
        server.addTalk(server.addUser("민지", 1, 27, "커피", LAT, LNG).uid, "새 토크", null);
        assertFalse(Host.texts(main).contains("새 토크"));

        // Tapping the talk tab that is already selected reloads it, which brings in the later
        // talk.
        Host.click(main, R.id.llTalk);
        assertTrue(Host.texts(main).contains("새 토크"));
        // After switching to the grid, only the first user's name is found, not the later one's;
        // the list icon then reloads the list and the later talk shows again.
        Host.click(main, R.id.imgListGrid);
        assertFalse(Host.texts(main).contains("민지"));
        assertTrue(Host.texts(main).contains("영희"));
        Host.click(main, R.id.imgList);
        assertTrue(Host.texts(main).contains("새 토크"));

        // The messages tab row switches to the chat list, where the list/grid icon is hidden and
        // the tab icon swaps to its pressed drawable, checked by the shadow's source resource id.
        Host.click(main, R.id.llChatRL);
        assertTab(main, R.string.message_menu_name, ChatListFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.imgList).getVisibility());
        assertEquals(R.drawable.btn_message_b_pre, shadowOf(((ImageView) main.findViewById(R.id.llChat)).getDrawable()).getCreatedFromResId());
        Host.click(main, R.id.llAround);
        assertTab(main, R.string.around_menu_name, TalkListFragment.class);
        Host.click(main, R.id.llMore);
        assertTab(main, R.string.more_menu_name, MoreFragment.class);
        // Back on the talk tab, the list icon must be visible again.
        Host.click(main, R.id.llTalkRL);
        assertTab(main, R.string.talk_menu_name, TalkFragment.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgList).getVisibility());
    }

    @Test
    public void theUnreadBadgeCountsPushedMessagesUpTo99PlusAndBackTwiceLeaves() throws Exception {
        // The sender exists on the server before any push arrives; its uid forms the first half of
        // the channel id.
        MannamServer.User her = server.addUser("영희", 1, 23, "안녕", LAT, LNG);
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        // The member's own uid as stored in prefs after sign-in, used as the second half of the
        // channel id.
        String me = AppState.prefs.getAuthUid();
        TextView badge = main.findViewById(R.id.txtMsgCount);
        assertEquals(View.GONE, badge.getVisibility());

        // Pushes go straight into the app's messaging service as Bundle-backed RemoteMessages, so
        // no Firebase delivery is involved.
        FirebaseMessagingService push = Robolectric.setupService(FirebaseMessagingService.class);
        // A hundred messages in one channel. At 99 the badge shows the exact count, and at 100 it
        // shows the capped 99+ text.
        for (int i = 1; i <= 100; i++) {
            Bundle data = new Bundle();
            // Each push is a chat message of msgType 0 and content type 0, carrying the sender's
            // profile and location; the body changes on each pass so every push is a separate
            // message.
            for (String[] kv : new String[][]{{"msgType", "0"}, {"channelId", her.uid + "_" + me}, {"sendUid", her.uid},
                    {"msgContentType", "0"}, {"msg", "m" + i}, {"sendDate", "2024-01-01T00:00:00.000Z"}, {"sendGender", "1"},
                    {"sendNickname", "영희"}, {"sendAge", "23"}, {"sendLocationX", "" + LAT}, {"sendLocationY", "" + LNG}}) {
                data.putString(kv[0], kv[1]);
            }
            push.onMessageReceived(new RemoteMessage(data));
            // Runs whatever the service queued on the main looper, so the badge text is current
            // before it is read.
            ShadowLooper.idleMainLooper();
            if (i == 99 || i == 100) assertEquals(i == 99 ? "99" : "99+", badge.getText().toString());
        }
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The first back press only shows the hint toast and keeps the activity; a second press
        // right after finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.backbutton_info), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLocationIsSentOnOpenAndAgainOnlyAfterTheScreenWasOff() throws Exception {
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);
        // The first fix after opening reaches the server record, so the member's latitude becomes
        // the moved value.
        moveTo(LAT + 0.1, LNG);
        assertEquals(LAT + 0.1, me.lat, 1e-9);
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // No GPS location request stays registered once that fix has been handled.
        assertTrue(shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // Instrumentation drives pause and resume directly. A plain pause and resume, with the
        // screen still on, must not send the next move, so the server keeps the first value.
        Instrumentation android = new Instrumentation();
        android.callActivityOnPause(main);
        android.callActivityOnResume(main);
        moveTo(LAT + 0.2, LNG);
        assertEquals(LAT + 0.1, me.lat, 1e-9);

        // With a screen-off broadcast between pause and resume, resuming sends the location again;
        // settling after the broadcast lets its receiver run before the resume.
        android.callActivityOnPause(main);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.settle();
        android.callActivityOnResume(main);
        moveTo(LAT + 0.3, LNG);
        assertEquals(LAT + 0.3, me.lat, 1e-9);
        // The same latitude is also saved to prefs, compared there within 1e-5 rather than 1e-9.
        assertEquals(LAT + 0.3, AppState.prefs.getLati(), 1e-5);
    }
}
