/*
 * Robolectric tests of the profile edit screen, opened from the more tab of a signed-in member.
 * They check that nickname, age, subject and a new photo reach the server with a resized thumbnail
 * and show on the talk board, and that deleting a stored photo removes both server files. They
 * also check that a photo picked and then deleted is not uploaded, and that a gender change, a
 * blank nickname or a too-long nickname is refused without saving. openProfile sets the me field
 * that the later assertions read.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.chat.mannam.R;

import java.util.List;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_More2_ProfileTest extends OnDevice {
    /**
     * The member's server record, set by openProfile and checked after saving.
     */
    private MannamServer.User me;

    /** A member's profile screen, reached through the more tab. */
    private Activity openProfile(Activity main) throws Exception {
        me = Host.me(server);
        return Host.fromMoreTab(main, R.id.llProfile);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProfileChangeAndANewPhotoReachTheServerAndShowOnTheBoard() throws Exception {
        Activity main = Host.startAsMember(server, "민수", 0, 37.5, 127.0);
        Activity profile = openProfile(main);
        // A talk by the member, added before saving, so the board later shows it under the new
        // name with its gender and age label.
        server.addTalk(me.uid, "안녕하세요", null);

        ((EditText) profile.findViewById(R.id.editNickname)).setText("새이름");
        profile.findViewById(R.id.txtAge).performClick();
        // Age item 10 gives 30 here, in line with item 5 giving 25 on sign-up.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(10);
        profile.findViewById(R.id.txtSubject).performClick();
        // Subject item 0 opens the dialog for a typed subject.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Dialog subject = Host.shownDialog();
        ((EditText) subject.findViewById(R.id.editTalkBody)).setText("여행 이야기");
        subject.findViewById(R.id.btnOk).performClick();
        // Tapping the photo opens a chooser whose gallery item leads to an 800x600 pick.
        profile.findViewById(R.id.imgProfile).performClick();
        Host.shownDialog().findViewById(R.id.llGallery).performClick();
        Host.pickFromGallery(profile, 800, 600);
        profile.findViewById(R.id.btnJoin).performClick();
        Host.settle();

        assertTrue(profile.isFinishing());
        // Four profile fields are compared in one list. The 400x300 thumbnail below is the 800x600
        // photo scaled to a width of 400.
        assertEquals(List.of("새이름", 30, "여행 이야기", true), List.of(me.nickname, me.age, me.title, me.isExistImage));
        assertEquals("800x600", Host.size(server.files.get("profile/" + me.uid + ".jpg")));
        assertEquals("400x300", Host.size(server.files.get("thumb/profile/" + me.uid + ".jpg")));
        main.findViewById(R.id.llTalk).performClick();
        Host.settle();
        assertTrue(Host.texts(main).contains("새이름 [남30세]"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgProfile).getVisibility());
    }

    @Test
    public void deletingThePhotoRemovesItFromTheServer() throws Exception {
        Host.startAsMember(server, "민수", 0, 37.5, 127.0);
        me = Host.me(server);
        // Photo files and the flag are set on the server, then the app reopens so the profile
        // screen loads with a photo.
        server.files.put("profile/" + me.uid + ".jpg", new byte[]{1});
        server.files.put("thumb/profile/" + me.uid + ".jpg", new byte[]{1});
        me.isExistImage = true;
        Activity profile = openProfile(Host.reopen());

        // Delete hides its own button, and the removal reaches the server only when the profile is
        // saved.
        profile.findViewById(R.id.btnDelProfile).performClick();
        assertEquals(View.GONE, profile.findViewById(R.id.btnDelProfile).getVisibility());
        profile.findViewById(R.id.btnJoin).performClick();
        Host.settle();

        assertTrue(profile.isFinishing());
        assertFalse(me.isExistImage);
        assertTrue(server.files.isEmpty());
        assertFalse(AppState.prefs.isExistImage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoDeletedBeforeSavingIsNotUploaded() throws Exception {
        Activity profile = openProfile(Host.startAsMember(server, "민수", 0, 37.5, 127.0));
        profile.findViewById(R.id.imgProfile).performClick();
        Host.shownDialog().findViewById(R.id.llGallery).performClick();
        Host.pickFromGallery(profile, 800, 600);
        Host.settle();

        // The picked photo is dropped before saving, so no file is uploaded and the flag stays
        // false.
        profile.findViewById(R.id.btnDelProfile).performClick();
        profile.findViewById(R.id.btnJoin).performClick();
        Host.settle();

        assertTrue(profile.isFinishing());
        assertFalse(me.isExistImage);
        assertTrue(server.files.isEmpty());
    }

    @Test
    public void aGenderChangeABlankOrLongNicknameIsRefused() throws Exception {
        Activity profile = openProfile(Host.startAsMember(server, "민수", 0, 37.5, 127.0));
        EditText nickname = profile.findViewById(R.id.editNickname);

        // Choosing woman for a member saved as man is refused on save, and both the server and
        // prefs keep gender 0.
        profile.findViewById(R.id.rbWoman).performClick();
        profile.findViewById(R.id.btnJoin).performClick();
        Host.settle();
        assertEquals(profile.getString(R.string.gender_change_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.gender);
        assertEquals(0, AppState.prefs.getGender());

        // A single space counts as blank, and a long nickname gets the max-limit toast. Both
        // toasts appear without settling, and afterwards the screen stays open with the server
        // name unchanged.
        nickname.setText(" ");
        profile.findViewById(R.id.btnJoin).performClick();
        assertEquals(profile.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
        nickname.setText("아주아주긴닉네임이다");
        profile.findViewById(R.id.btnJoin).performClick();
        assertEquals(profile.getString(R.string.megaphone_regist_maxlimit), ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertFalse(profile.isFinishing());
        assertEquals("민수", me.nickname);
    }
}
