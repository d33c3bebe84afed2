/*
 * Tests the nearby tab against a local test server. By default it lists users of the other sex in
 * order of distance, each row carrying distance and last-access labels. The time-order and sex
 * filters reorder or swap that list. A grid view shows only users with photos and pages fifty at a
 * time, like the list. Row actions send a first message, report a status or a user, and block;
 * failed sends and failed loads each lead to their own message or screen.
 */
package app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Image;
import com.chat.mannam.activity.Activity_Intro;
import com.chat.mannam.activity.Activity_Join;
import com.chat.mannam.activity.Activity_More2_Profile;
import com.chat.mannam.activity.Activity_More3_Payment;

import java.util.List;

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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkListFragmentTest extends OnDevice {
    private static final double LAT = 37.5665, LNG = 126.9780;
    /**
     * Stores the full image and the thumbnail at the paths the viewer is later checked against,
     * and flags the user as having a photo. Users without the flag stay out of the grid.
     */
    private MannamServer.User withPhoto(MannamServer.User u) {
        server.files.put("profile/" + u.uid + ".jpg", Host.jpeg(40, 40));
        server.files.put("thumb/profile/" + u.uid + ".jpg", Host.jpeg(40, 40));
        u.isExistImage = true;
        return u;
    }

    private static Activity nearbyTab(Activity main) throws Exception {
        Host.click(main, R.id.llAround);
        return main;
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The user drags to the end, taps "more", drags back up while the page loads and down again; returns the first new row. */
    private static View moreWhileScrolledUp(RecyclerView list, int end) throws Exception {
        list.scrollBy(0, 100_000);
        list.findViewById(R.id.btnMore).performClick();
        list.scrollBy(0, -100_000);
        Host.settle();
        list.scrollBy(0, 100_000);
        // end is the adapter position of the new page's first row, for example 50 after a first
        // page of 50. The final scroll down is needed because findViewHolderForAdapterPosition
        // only finds rows that are laid out.
        return list.findViewHolderForAdapterPosition(end).itemView;
    }

    /** Opens the send dialog of the list's first row and sends the text. */
    private static void sendToFirstRow(Activity main, String text) throws Exception {
        list(main).getChildAt(0).findViewById(R.id.btnAction).performClick();
        Dialog dialog = Host.shownDialog();
        ((EditText) dialog.findViewById(R.id.editChatMsg)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        Host.settle();
    }

    @Test
    public void theTabListsTheOtherSexNearbyAndItsFiltersAndOrdersChangeTheList() throws Exception {
        // 0.01 degrees of longitude at this latitude is about 0.88 km, which the row shows as 1Km.
        MannamServer.User near = withPhoto(server.addUser("영희", 1, 23, "산책해요", LAT, LNG + 0.01));
        // Pushed back 15 hours (15 × 3,600,000 ms), which the last-access label reports.
        near.lastAccess -= 15 * 3600_000L;
        // About 12 km south and 24 km west of the member, some 27 km in all, shown as 27Km; last
        // access is one hour back.
        server.addUser("민지", 1, 27, "커피 한잔", 37.4563, 126.7052).lastAccess -= 3600_000L;
        // Shares the member's sex code and sits 0.0035 degrees north, under 0.4 km away. It stays
        // hidden until the txtMan filter, where it shows 0Km.
        server.addUser("철수", 0, 30, "운동 친구", LAT + 0.0035, LNG);
        Activity main = Host.startAsMember(server, "나", 0, LAT, LNG);
        nearbyTab(main);

        List<String> texts = Host.texts(main);
        assertFalse(texts.contains("철수 [남30세]"));
        assertEquals(List.of("영희 [여23세]", "산책해요", "1Km", "15시간전 접속"),
                texts.subList(texts.indexOf("영희 [여23세]"), texts.indexOf("영희 [여23세]") + 4));
        assertEquals(List.of("민지 [여27세]", "커피 한잔", "27Km", "1시간전 접속"),
                texts.subList(texts.indexOf("민지 [여27세]"), texts.indexOf("민지 [여27세]") + 4));
        // The default order is by distance, so the 1 km user comes before the 27 km one.
        assertTrue(texts.indexOf("영희 [여23세]") < texts.indexOf("민지 [여27세]"));
        ImageView thumb = list(main).getChildAt(0).findViewById(R.id.imgProfile);
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);

        // Time order puts the one-hour access ahead of the fifteen-hour one.
        Host.click(main, R.id.txtTimeOrder);
        texts = Host.texts(main);
        assertTrue(texts.indexOf("민지 [여27세]") < texts.indexOf("영희 [여23세]"));
        Host.click(main, R.id.txtMan);
        texts = Host.texts(main);
        assertTrue(texts.contains("철수 [남30세]") && texts.contains("0Km"));
        assertFalse(texts.contains("민지 [여27세]") || texts.contains("영희 [여23세]"));
        Host.click(main, R.id.txtAll);
        assertEquals(4, list(main).getAdapter().getItemCount());
    }

    @Test
    public void theGridShowsPhotosOnlyMorePagesAndAPhotoOpensTheViewer() throws Exception {
        // 51 photo users are each stepped 0.01 degrees further north, so distance order runs w0 to
        // w50, plus one user without a photo at the member's own spot.
        for (int i = 0; i < 51; i++) {
            withPhoto(server.addUser("w" + i, 1, 20, "t" + i, LAT + i * 0.01, LNG));
        }
        server.addUser("nophoto", 1, 20, "t", LAT, LNG);
        Activity main = nearbyTab(Host.startAsMember(server, "나", 0, LAT, LNG));
        // A page of 50 users plus one more row. With nophoto on the first page, the first row of
        // page two, position 50, is w49.
        assertEquals(51, list(main).getAdapter().getItemCount());
        assertTrue(Host.texts(moreWhileScrolledUp(list(main), 50)).contains("w49 [여20세]"));

        // The grid drops nophoto, so its first page ends at w49 and position 50 is w50; 51 photo
        // users plus the more row make 52.
        Host.click(main, R.id.imgListGrid);
        assertFalse(Host.texts(main).contains("nophoto"));
        RecyclerView grid = list(main);
        assertTrue(Host.texts(moreWhileScrolledUp(grid, 50)).contains("w50"));
        assertEquals(52, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        Host.settle();
        // A tap on a cell's distance opens the send dialog for w0. Cancelling it and tapping the
        // profile image opens the viewer with full and thumbnail paths under the CDN base.
        grid.getChildAt(0).findViewById(R.id.txtDistance).performClick();
        assertTrue(Host.texts(main).contains("w0 [여20세],"));
        Host.shownDialog().findViewById(R.id.btnCancel).performClick();
        Host.click(main, R.id.imgProfile);
        Activity viewer = Host.openNext();
        assertTrue(viewer instanceof Activity_Image);
        String uid = server.users.values().stream().filter(u -> "w0".equals(u.nickname)).findFirst().get().uid;
        assertEquals(AppState.prefs.getCdnUrl() + "profile/" + uid + ".jpg", viewer.getIntent().getStringExtra("big"));
        assertEquals(AppState.prefs.getCdnUrl() + "thumb/profile/" + uid + ".jpg", viewer.getIntent().getStringExtra("small"));
    }

    @Test
    public void aRowSendsAFirstMessageReportsAndBlocks() throws Exception {
        MannamServer.User kim = server.addUser("철수", 0, 30, "운동 친구", LAT + 0.0035, LNG);
        MannamServer.User lee = server.addUser("민수", 0, 31, "등산", 37.4563, 126.7052);
        MannamServer.User park = server.addUser("준호", 0, 29, "영화", LAT, LNG + 0.01);
        server.addUser("영희", 1, 23, "산책해요", LAT, LNG);
        // Here the member uses the other sex code, so the three sex-0 users are listed nearest
        // first: 0.39 km, 0.88 km, then 27 km.
        Activity main = nearbyTab(Host.startAsMember(server, "나", 1, LAT, LNG));
        assertEquals(4, list(main).getAdapter().getItemCount());

        list(main).getChildAt(0).findViewById(R.id.btnAction).performClick();
        // The dialog shows the first row's label, 0Km and the balance; it is cancelled before the
        // real send.
        assertTrue(Host.texts(main).containsAll(List.of("철수 [남30세],", "0Km", "남은 포인트:1,000 P")));
        Host.shownDialog().findViewById(R.id.btnCancel).performClick();
        sendToFirstRow(main, "안녕하세요");
        assertEquals(main.getString(R.string.send_chat_success), ShadowToast.getTextOfLatestToast());
        assertEquals("안녕하세요", server.messages.get(0).msg);
        assertEquals(kim.uid, server.messages.get(0).to);
        // The balance after the send is JOIN_POINT minus NEW_MSG_COST.
        assertEquals(MannamServer.JOIN_POINT - MannamServer.NEW_MSG_COST, AppState.prefs.getPoint());
        assertEquals(kim.uid, ChatRepository.getChats(null).get(0).otherUid);

        list(main).getChildAt(0).findViewById(R.id.btnAction).performClick();
        // Reporting the status hides the nearest row, so the next click lands on the 0.88 km user,
        // now first, for the user report.
        Host.shownDialog().findViewById(R.id.txtReport).performClick();
        Host.settle();
        list(main).getChildAt(0).findViewById(R.id.btnAction).performClick();
        Host.shownDialog().findViewById(R.id.txtUserReport).performClick();
        Host.settle();
        // Each report's content is the status text plus a fixed suffix, and the user report also
        // carries the reported uid.
        assertEquals("운동 친구 : 주변에서 신고", server.reports.get(0).get("content"));
        assertEquals(park.uid + " 영화 : 주변에서 유저신고", server.reports.get(1).get("toUid") + " " + server.reports.get(1).get("content"));
        assertFalse(Host.texts(main).contains("철수 [남30세]") || Host.texts(main).contains("준호 [남29세]"));

        list(main).getChildAt(0).findViewById(R.id.btnAction).performClick();
        Host.shownDialog().findViewById(R.id.txtUserBlock).performClick();
        Host.settle();
        assertEquals("민수" + main.getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
        // The block is recorded on the server as a dismiss of the far user.
        assertTrue(Host.me(server).dismissed.containsKey(lee.uid));
        Host.click(main, R.id.llAround);
        assertEquals(1, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aSendThatFailsSaysWhyAndLeadsOn() throws Exception {
        MannamServer.User kim = server.addUser("철수", 0, 30, "운동 친구", LAT, LNG);
        Activity main = nearbyTab(Host.startAsMember(server, "나", 1, LAT, LNG));
        MannamServer.User me = Host.me(server);

        // Each case changes one thing and undoes it, so the next case fails only for its own
        // reason: too few points, being blocked, no nickname, or an expired token.
        me.point = MannamServer.NEW_MSG_COST - 1;
        sendToFirstRow(main, "hi");
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Host.openNext() instanceof Activity_More3_Payment);
        me.point = MannamServer.JOIN_POINT;

        kim.dismissed.put(me.uid, 0L);
        sendToFirstRow(main, "hi");
        assertEquals("철수" + main.getString(R.string.send_chat_blocked), ShadowToast.getTextOfLatestToast());
        kim.dismissed.clear();

        me.nickname = null;
        sendToFirstRow(main, "hi");
        assertTrue(Host.openNext() instanceof Activity_More2_Profile);
        me.nickname = "나";

        AppState.prefs.setServerToken("expired");
        sendToFirstRow(main, "hi");
        assertEquals(main.getString(R.string.send_chat_fail), ShadowToast.getTextOfLatestToast());
        // The expired token is renewed, yet the send is reported as failed and is not repeated.
        assertEquals(me.token, AppState.prefs.getServerToken());
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void aLoadThatFailsReauthenticatesOrLeavesTheScreen() throws Exception {
        server.addUser("영희", 1, 23, "산책해요", LAT, LNG);
        Activity main = Host.startAsMember(server, "나", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);

        AppState.prefs.setServerToken("expired");
        nearbyTab(main);
        // A load with an expired token renews it and still lists the user.
        assertEquals(me.token, AppState.prefs.getServerToken());
        assertTrue(Host.texts(main).contains("영희 [여23세]"));

        // A blocked account sends the member to the join screen and clears the local nickname.
        me.blocked = true;
        Host.click(main, R.id.txtAll);
        assertTrue(Host.openNext() instanceof Activity_Join);
        assertEquals("", AppState.prefs.getNickname());

        // With the server gone, a load shows the reauth toast and returns to the intro screen.
        server.stop();
        Host.click(main, R.id.txtAll);
        assertEquals(main.getString(R.string.reauth), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.openNext() instanceof Activity_Intro);
    }
}
