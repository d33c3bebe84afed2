/*
 * Tests the talk write screen reached from the main screen's write button. It covers posting with
 * a photo, the checks that refuse a post, and recovering from an expired token. setUp puts a
 * 1200x900 JPEG in the Gallery provider. The picker's result hands back that content Uri, which
 * resolves to the file. The write helper fills the text, ticks the UGC box and taps write.
 * backToMain replays the pause and resume that the main screen gets when a screen over it closes.
 * Results are read from the server's talks and files, toasts, and the main screen's views.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.mannam.R;

import java.util.ArrayList;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_Talk_WriteTest extends OnDevice {
    private Uri photo;
    private Activity main;
    private MannamServer.User me;

    @Before
    public void setUp() throws Exception {
        // galleryPhoto writes the JPEG to the cache, registers Gallery under MediaStore.AUTHORITY,
        // and returns a fixed content Uri.
        photo = Host.galleryPhoto(1200, 900);
    }

    /** A member on the main screen taps the talk tab's write button. */
    private Activity openWrite() throws Exception {
        // main and me are kept in fields so that backToMain and the assertions can reach them.
        main = Host.startAsMember(server, "철수", 0, 37.5, 127.0);
        me = Host.me(server);
        main.findViewById(R.id.txtWriteTalk).performClick();
        return Host.openNext();
    }

    /** Types the text, agrees to the UGC policy and taps write. */
    private void write(Activity write, String text) throws Exception {
        ((EditText) write.findViewById(R.id.editTalkBody)).setText(text);
        ((CheckBox) write.findViewById(R.id.chkService)).setChecked(true);
        write.findViewById(R.id.btnWrite).performClick();
        Host.settle();
    }

    /** As Android does when the screen over it closes: the main screen pauses and resumes. */
    private void backToMain() throws Exception {
        // performPause and performResume are called through reflection. The ClassParameter types
        // must match the resume method's parameters, or the call fails.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        Host.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTalkWithAPhotoIsPostedListedOnTheBoardAndEarnsTheFirstTalkReward() throws Exception {
        Activity write = openWrite();
        write.findViewById(R.id.txtService).performClick();
        Activity policy = Host.openNext();
        assertTrue(Host.texts(policy).contains("사용자 제작 컨텐츠(UGC) 정책"));
        assertTrue(Host.texts(policy).stream().anyMatch(t -> t.contains("허락 없이")));

        write.findViewById(R.id.btnAddPhoto).performClick();
        Activity picker = Host.openNext();
        // The picker screen asks for ACTION_GET_CONTENT for a result, and the test answers it with
        // the gallery Uri.
        Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK,
                new Intent().setData(photo));
        Host.settle();
        assertEquals(View.VISIBLE, write.findViewById(R.id.btnDelPhoto).getVisibility());
        write(write, "안녕하세요 반가워요");

        assertTrue(write.isFinishing());
        assertEquals(write.getString(R.string.first_talk_point_awarded), ShadowToast.getTextOfLatestToast());
        assertEquals("안녕하세요 반가워요", server.talks.get(me.uid).title);
        // The 1200x900 photo is stored halved at 600x450, with a 400x300 thumbnail; both keep 4:3.
        assertEquals("600x450", Host.size(server.files.get("talk/" + me.uid + ".jpg")));
        assertEquals("400x300", Host.size(server.files.get("thumb/talk/" + me.uid + ".jpg")));

        backToMain();
        ArrayList<View> found = new ArrayList<>();
        // Finds the view holding the talk's text, then climbs parents to the row directly under
        // the RecyclerView.
        main.getWindow().getDecorView().findViewsWithText(found, "안녕하세요 반가워요", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(((ImageView) row.findViewById(R.id.imgTalk)).getDrawable() != null);
        main.findViewById(R.id.charge).performClick();
        Activity payment = Host.openNext();
        // The balance after the first-talk reward is expected to read 1,500P.
        assertTrue(Host.texts(payment).contains("1,500P"));

        main.findViewById(R.id.txtWriteTalk).performClick();
        Activity again = Host.openNext();
        // Opening write again brings back the last talk's text and its photo.
        assertEquals("안녕하세요 반가워요", ((EditText) again.findViewById(R.id.editTalkBody)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnDelPhoto).getVisibility());
    }

    @Test
    public void anEmptyTextOrAnUnagreedPolicyPostsNothing() throws Exception {
        Activity write = openWrite();
        // Text of spaces only counts as empty.
        write(write, "   ");
        assertEquals(write.getString(R.string.input_talk), ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.editTalkBody)).setText("안녕하세요");
        ((CheckBox) write.findViewById(R.id.chkService)).setChecked(false);
        write.findViewById(R.id.btnWrite).performClick();
        Host.settle();
        assertEquals("사용자 제작 컨텐츠(UGC) 정책에 동의해주세요.", ShadowToast.getTextOfLatestToast());

        assertFalse(write.isFinishing());
        assertTrue(server.talks.isEmpty());
    }

    @Test
    public void aTalkTooSoonAfterTheLastIsRefusedAndWithoutAProfileTheProfileOpens() throws Exception {
        Activity write = openWrite();
        // A talk added just now makes the next post come too soon.
        server.addTalk(me.uid, "조금 전 토크", null);

        write(write, "또 왔어요");
        assertEquals("도배성 토크 게시를 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertFalse(server.talks.values().stream().anyMatch(t -> "또 왔어요".equals(t.title)));

        // With the server-side nickname cleared, writing is expected to open the profile screen.
        me.nickname = null;
        write(write, "또 왔어요");
        assertEquals(write.getString(R.string.input_profile), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.openNext() instanceof Activity_More2_Profile);
    }

    @Test
    public void anExpiredTokenSignsInAgainSoTheNextTapPosts() throws Exception {
        // Points the stored talk image at the gallery file, so the later post carries an image.
        AppState.prefs.setTempTalkImage(Host.Gallery.path);
        Activity write = openWrite();
        // The token is replaced after the write screen opens, so only the post request meets it.
        AppState.prefs.setServerToken("expired");

        write(write, "다시 해볼게요");
        assertEquals(write.getString(R.string.talk_regist_fail), ShadowToast.getTextOfLatestToast());
        // The failed post leaves a new token in prefs.
        assertNotEquals("expired", AppState.prefs.getServerToken());
        assertFalse(write.isFinishing());

        // A second tap with the same text and box now posts.
        write.findViewById(R.id.btnWrite).performClick();
        Host.settle();
        assertTrue(write.isFinishing());
        assertTrue(server.talks.get(me.uid).isExistImage);
    }
}
