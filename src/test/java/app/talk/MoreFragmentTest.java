/*
 * Tests the More tab of the main activity, backed by a local test server. They cover the
 * attendance reward being paid only once, and where each menu row leads: the payment screen, an
 * in-app web page, an intent extra, an external notice page or a toast. They also check a support
 * message reaching the server and the chat tab, the checks that stop a support message, and the
 * fallbacks when the server is down.
 */
package app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_More2_Profile;
import com.chat.mannam.activity.Activity_More3_Payment;

import java.util.List;

import app.prefs.ChatRepository;
import app.util.AppState;
import app.util.Navigator;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest extends OnDevice {
    private MannamServer.User me;

    /** A member's main screen. */
    private Activity startAsMember() throws Exception {
        Activity main = Host.startAsMember(server, "민수", 0, 37.5, 127.0);
        me = Host.me(server);
        return main;
    }

    /**
     * Returns the same activity so calls can nest as moreTab(startAsMember()).
     */
    private static Activity moreTab(Activity main) throws Exception {
        Host.click(main, R.id.llMore);
        return main;
    }

    @Test
    public void attendanceAddsPointsOnceThenSaysAlready() throws Exception {
        Activity main = moreTab(startAsMember());
        // This notice text is served by the test server; with the server stopped, the tab shows
        // the app's own atalk_notice string instead.
        assertTrue(Host.texts(main).contains("만남 공지사항입니다. 즐겁고 안전한 대화를 부탁드립니다."));

        main.findViewById(R.id.imgAttendance).performClick();
        Host.settle();
        assertEquals(main.getString(R.string.point_awarded), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.imgAttendance).performClick();
        Host.settle();
        assertEquals(main.getString(R.string.today_attend_already), ShadowToast.getTextOfLatestToast());
        // The second tap awards nothing: the server and local balances both stay at join points
        // plus one reward.
        assertEquals(MannamServer.JOIN_POINT + MannamServer.ATTEND_REWARD, me.point);
        assertEquals(me.point, AppState.prefs.getPoint());
    }

    @Test
    public void theMenuOpensItsScreensAndPages() throws Exception {
        Activity main = moreTab(startAsMember());
        for (int row : new int[]{R.id.imgAttendance, R.id.imgPolice, R.id.imgDeposit, R.id.imgAdvice}) {
            // getHeight is 0 until a view has been laid out, so this also proves the tab was
            // measured.
            assertTrue("each row keeps its height on the host's screen", main.findViewById(row).getHeight() > 0);
        }
        // Two entries, the payment item and the deposit row, both lead to the payment screen.
        for (int item : new int[]{R.id.llPayment, R.id.imgDeposit}) {
            main.findViewById(item).performClick();
            assertEquals(Activity_More3_Payment.class.getName(), Host.nextIntent().getComponent().getClassName());
        }

        main.findViewById(R.id.imgAdvice).performClick();
        // The advice row opens an in-app web screen, and the test checks the URL its WebView
        // loaded.
        WebView page = Host.openNext().findViewById(R.id.webview);
        assertEquals("https://www.1388.go.kr", shadowOf(page).getLastLoadedUrl());
        main.findViewById(R.id.imgPolice).performClick();
        // The police row hands its address on as an extra instead of loading it.
        assertEquals("https://cyberbureau.police.go.kr", Host.nextIntent().getStringExtra(Navigator.EXTRA));
        main.findViewById(R.id.imgWarning).performClick();
        // The notice row leaves the app with ACTION_VIEW on the test server's page, whose address
        // is built from the server's port.
        Intent notice = Host.nextIntent();
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/web/notice.html", notice.getDataString());
        main.findViewById(R.id.imgReward).performClick();
        assertEquals("지금은 동영상 광고를 시청하실 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSupportMessageReachesTheServerAndShowsInTheMessagesTab() throws Exception {
        Activity main = moreTab(startAsMember());
        main.findViewById(R.id.imgWarningSupport).performClick();
        Dialog dialog = Host.shownDialog();
        ((EditText) dialog.findViewById(R.id.editTalkBody)).setText("결제 문의합니다");
        dialog.findViewById(R.id.btnOk).performClick();
        Host.settle();

        assertEquals(main.getString(R.string.send_chat_success), ShadowToast.getTextOfLatestToast());
        MannamServer.Message sent = server.messages.get(0);
        // The server received one message from the member to the support uid, carrying the typed
        // text.
        assertEquals(List.of(me.uid, MannamServer.SUPPORT_UID, "결제 문의합니다"), List.of(sent.from, sent.to, sent.msg));
        main.findViewById(R.id.llChat).performClick();
        Host.settle();
        assertTrue(Host.texts(main).containsAll(List.of("관리자 [여20세]", "결제 문의합니다")));
    }

    @Test
    public void aSupportMessageNeedsTextAndASenderProfile() throws Exception {
        Activity main = moreTab(startAsMember());
        main.findViewById(R.id.imgWarningSupport).performClick();
        Dialog dialog = Host.shownDialog();
        EditText text = dialog.findViewById(R.id.editTalkBody);
        // Whitespace alone counts as empty: the hint toast shows and the dialog stays open.
        text.setText("  ");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(main.getString(R.string.dialog_chatsend_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Clearing the nickname on the server record makes the send stop at a profile prompt,
        // which opens the profile screen.
        me.nickname = null;
        text.setText("문의합니다");
        dialog.findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertEquals(main.getString(R.string.input_profile), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_More2_Profile.class.getName(), Host.nextIntent().getComponent().getClassName());
        // Neither the server nor the local chat list receives anything from the stopped send.
        assertTrue(server.messages.isEmpty());
        assertTrue(ChatRepository.getChats(null).isEmpty());
    }

    @Test
    public void withoutTheServerTheNoticeFallsBackAndAttendanceAsksToRetry() throws Exception {
        Activity main = startAsMember();
        // Stopped before the tab opens, so the notice load and the attendance call both fail.
        server.stop();
        moreTab(main);

        assertTrue(Host.texts(main).contains(main.getString(R.string.atalk_notice)));
        main.findViewById(R.id.imgWarning).performClick();
        // With no served notice, the notice row starts nothing.
        assertNull(Host.nextIntent());
        main.findViewById(R.id.imgAttendance).performClick();
        Host.settle();
        assertEquals(main.getString(R.string.try_again_later), ShadowToast.getTextOfLatestToast());
    }
}
