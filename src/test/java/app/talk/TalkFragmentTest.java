/*
 * Tests the talk board tab against a local test server where another user has posted a talk with a
 * photo. They check opening the photo, and sending a first message along with its point charge.
 * They also check why a send can fail, token renewal on load and on send, and reporting, blocking
 * and deleting the member's own talk. The rest cover the near and own-talk filters with paging,
 * and how the two prompts the tab opens with are snoozed.
 */
package app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Image;
import com.chat.mannam.activity.Activity_More3_Payment;
import com.chat.mannam.activity.Activity_Talk_Write;

import java.util.List;

import app.dialog.ChatSendDialog;
import app.dialog.FirstTalkPointDialog;
import app.dialog.PointDialog;
import app.prefs.ChatRepository;
import app.util.AppState;
import app.util.Intents;
import host.Host;
import host.OnDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkFragmentTest extends OnDevice {
    /**
     * The other user is placed 0.01 degrees of longitude east of the member.
     */
    private static final double LAT = 37.5665, LNG = 126.9780;
    private static final String TALK = "같이 커피 마셔요";
    private MannamServer.User her;

    @Before
    public void setUp() throws Exception {
        her = server.addUser("영희", 1, 23, "안녕", LAT, LNG + 0.01);
        // The talk gets a 40 by 40 JPEG, so its row shows a photo.
        server.addTalk(her.uid, TALK, Host.jpeg(40, 40));
    }

    /** The dialog of that kind on screen, or null (the talk tab opens with two prompts over it). */
    private static Dialog shown(Class<? extends Dialog> kind) {
        // Robolectric keeps every dialog ever shown; isShowing drops those already closed, so only
        // a live dialog of the requested kind is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /** The list row that shows the text, or null. */
    private static View row(Activity main, String text) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Only attached children are searched, so a row scrolled off screen counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Opens the send dialog from the talk's action button, types the text and presses OK. The
     * dialog is returned so callers can check whether it stayed open.
     */
    private static Dialog send(Activity main, String text) throws Exception {
        row(main, TALK).findViewById(R.id.btnAction).performClick();
        Dialog dialog = shown(ChatSendDialog.class);
        ((EditText) dialog.findViewById(R.id.editChatMsg)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        Host.settle();
        return dialog;
    }

    @Test
    public void theBoardShowsAPhotoTalkAndAFirstMessageIsChargedAndStored() throws Exception {
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);

        View photo = row(main, TALK).findViewById(R.id.imgTalk);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        Activity viewer = Host.openNext();
        assertTrue(viewer instanceof Activity_Image);
        // The full image address is the talk image base, then the poster's uid, then .jpg.
        assertEquals(AppState.prefs.getTalkImageUrl() + her.uid + ".jpg", viewer.getIntent().getStringExtra("big"));
        Host.settle();
        assertNotNull(((ImageView) viewer.findViewById(R.id.photoView)).getDrawable());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgThumb).getVisibility());

        row(main, TALK).findViewById(R.id.btnAction).performClick();
        // The send dialog shows the poster's label and the member's point balance.
        assertTrue(Host.texts(main).containsAll(List.of("영희 [여23세],", "남은 포인트:1,000 P")));
        send(main, "안녕하세요");
        assertEquals(main.getString(R.string.send_chat_success), ShadowToast.getTextOfLatestToast());
        assertEquals("안녕하세요", server.messages.get(0).msg);
        assertEquals(her.uid, server.messages.get(0).to);
        // A first message costs NEW_MSG_COST, so the balance on the server and in local prefs is
        // JOIN_POINT minus that cost.
        assertEquals(MannamServer.JOIN_POINT - MannamServer.NEW_MSG_COST, me.point);
        assertEquals(me.point, AppState.prefs.getPoint());
        // The new chat is stored locally with the poster as the other party.
        assertEquals(her.uid, ChatRepository.getChats(null).get(0).otherUid);
    }

    @Test
    public void aSendThatCannotGoSaysWhyOrOffersPayment() throws Exception {
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);

        // Blank text is refused before sending. The dialog is then dismissed by hand so that shown
        // finds the next send's dialog and not this one.
        Dialog dialog = send(main, "  ");
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_chatsend_hint), ShadowToast.getTextOfLatestToast());
        dialog.dismiss();

        // One point below the cost: the send leads to a dialog whose OK opens the payment screen,
        // after which the balance is restored.
        me.point = MannamServer.NEW_MSG_COST - 1;
        send(main, "hi");
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Host.openNext() instanceof Activity_More3_Payment);
        me.point = MannamServer.JOIN_POINT;

        // Because the poster has dismissed the member, the send fails with her name and the
        // blocked text, and the server stores nothing.
        her.dismissed.put(me.uid, 0L);
        send(main, "hi");
        assertEquals("영희" + main.getString(R.string.send_chat_blocked), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void anExpiredTokenIsRenewedTheListReloadsAndTheSendIsNotRepeated() throws Exception {
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);

        // Loading the tab with an expired token renews it to the server's token and still lists
        // the talk.
        AppState.prefs.setServerToken("expired");
        Host.click(main, R.id.llTalk);
        assertEquals(me.token, AppState.prefs.getServerToken());
        assertNotNull(row(main, TALK));

        // A send with an expired token also renews the token, but reports failure instead of
        // resending, so the server has no message.
        AppState.prefs.setServerToken("expired");
        send(main, "hi");
        assertEquals(main.getString(R.string.send_chat_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(me.token, AppState.prefs.getServerToken());
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void reportsHideTheTalkABlockTakesEffectOnRefreshAndTheOwnTalkIsDeleted() throws Exception {
        MannamServer.User him = server.addUser("민수", 0, 30, "멀리", 35.1796, 129.0756);
        server.addTalk(him.uid, "부산 토크", null);
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);
        server.addTalk(me.uid, "내 토크", null);
        Host.click(main, R.id.llTalk);

        row(main, TALK).findViewById(R.id.btnAction).performClick();
        shown(ChatSendDialog.class).findViewById(R.id.txtReport).performClick();
        Host.settle();
        // The report carries the talk text with a fixed suffix, and the reported talk leaves the
        // list at once.
        assertEquals(TALK + " : 토크에서 신고", server.reports.get(0).get("content"));
        assertNull(row(main, TALK));

        row(main, "부산 토크").findViewById(R.id.btnAction).performClick();
        shown(ChatSendDialog.class).findViewById(R.id.txtUserBlock).performClick();
        Host.settle();
        // A block shows the user's name with the blocked text and is recorded on the server, but
        // the talk disappears only after the tab reloads.
        assertEquals("민수" + main.getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
        assertTrue(me.dismissed.containsKey(him.uid));
        Host.click(main, R.id.llTalk);
        assertNull(row(main, "부산 토크"));

        // On the member's own talk the action button carries a different label, and after a
        // confirm it deletes the talk on the server and in the list.
        View mine = row(main, "내 토크").findViewById(R.id.btnAction);
        assertEquals("삭제", ((TextView) mine).getText().toString());
        mine.performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertFalse(server.talks.containsKey(me.uid));
        assertNull(row(main, "내 토크"));
    }

    @Test
    public void filtersMyTalkAndMorePagesShowTheRightTalks() throws Exception {
        // The order checked below is newest first, so each talk is created a moment later than the
        // one before.
        Thread.sleep(2);
        server.addTalk(server.addUser("민수", 0, 30, "멀리", 35.1796, 129.0756).uid, "부산 토크", null);
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        MannamServer.User me = Host.me(server);
        server.addTalk(me.uid, "내 토크", null);
        Host.click(main, R.id.txtNear);
        // The near filter hides the far talk, and the own-talk filter leaves exactly one row.
        assertNull(row(main, "부산 토크"));
        assertNotNull(row(main, TALK));
        Host.click(main, R.id.txtMyTalk);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(row(main, "내 토크"));

        for (int i = 0; i < 52; i++) {
            server.addTalk(server.addUser("u" + i, 1, 20, "t", LAT, LNG).uid, "talk " + i, null);
            Thread.sleep(2);
        }
        Host.click(main, R.id.txtAll);
        // 52 rows: a first page of 50 talks plus two extra rows; after paging, the last two rows
        // are the notice row and the more footer.
        assertEquals(50 + 2, list.getAdapter().getItemCount());
        // The list is scrolled back up while the next page loads, then the new rows are checked
        // one position at a time.
        list.scrollBy(0, 100_000);
        main.findViewById(R.id.btnMore).performClick();
        list.scrollBy(0, -100_000);
        Host.settle();
        // There are 55 talks, newest first, and the first page held talk 51 down to talk 2. So
        // positions 50 to 54 are talk 1, talk 0, the own talk, the far talk and the photo talk,
        // followed by the notice and the more footer.
        List<String> expected = List.of("talk 1", "talk 0", "내 토크", "부산 토크", TALK, Intents.noticeMessage, "더보기");
        for (int p = 50; p < 57; p++) {
            list.scrollToPosition(p);
            // Idles the main looper so the holder at the scrolled-to position is bound before it
            // is read.
            ShadowLooper.idleMainLooper();
            assertTrue(expected.get(p - 50), Host.texts(list.findViewHolderForAdapterPosition(p).itemView).contains(expected.get(p - 50)));
        }
    }

    @Test
    public void thePromptsSnoozeTenMinutesAndTheReviewCloseOnItsReward() throws Exception {
        Activity main = Host.startAsMember(server, "철수", 0, LAT, LNG);
        Dialog review = shown(PointDialog.class);
        review.findViewById(R.id.btnOk).performClick();
        // The review prompt stays open until the server round trip settles, then closes with a
        // balance of JOIN_POINT plus REVIEW_REWARD.
        assertTrue(review.isShowing());
        Host.settle();
        assertFalse(review.isShowing());
        assertTrue(Host.me(server).isReview);
        assertEquals(MannamServer.JOIN_POINT + MannamServer.REVIEW_REWARD, AppState.prefs.getPoint());

        shown(FirstTalkPointDialog.class).findViewById(R.id.btnCancel).performClick();
        Host.click(main, R.id.llMore);
        Host.click(main, R.id.llTalk);
        // After a cancel, switching tabs away and back shows neither prompt.
        assertNull(shown(FirstTalkPointDialog.class));
        assertNull(shown(PointDialog.class));

        // Backdates the cancel by 600,001 ms, just over ten minutes of 600,000 ms, so the prompt
        // returns and its OK opens the write screen.
        AppState.prefs.setFirstTalkCancelledTime(System.currentTimeMillis() - 600_001L);
        Host.click(main, R.id.llMore);
        Host.click(main, R.id.llTalk);
        shown(FirstTalkPointDialog.class).findViewById(R.id.btnOk).performClick();
        assertEquals(Activity_Talk_Write.class.getName(), Host.nextIntent().getComponent().getClassName());
    }
}
