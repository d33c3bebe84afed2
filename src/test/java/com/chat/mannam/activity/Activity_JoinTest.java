/*
 * Robolectric tests of the sign-up screen, reached through phone auth against the test server.
 * joinScreen walks the SMS code flow and waits until the server holds a captcha answer for the
 * stored token; fillIn then fills the form with that answer. The tests cover a full sign-up with a
 * typed subject and a photo that ends on the main screen with the server profile and resized
 * images, and refusals for an empty nickname or a wrong captcha that save nothing until the answer
 * is retyped. They also cover a 409 refusal when the gender differs from the one the server holds.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_JoinTest extends OnDevice {
    /** From the start through phone auth to the sign-up screen, its captcha shown. */
    private Activity joinScreen() throws Exception {
        // Requests the code, confirms the dialog, and feeds in the SMS the server sent to
        // Host.PHONE; settleUntil waits for the next dialog because verification does not finish
        // at once.
        Host.requestAuthCode();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.deliverSms(server.sms(Host.PHONE));
        Host.settleUntil(() -> Host.shownDialog() != null);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Activity join = Host.openNext();
        // The captcha arrives after the screen opens, so returning earlier would leave fillIn with
        // no answer to type.
        Host.settleUntil(() -> server.captchaAnswer(AppState.prefs.getServerToken()) != null);
        return join;
    }

    /** Nickname, woman, 25, the listed subject at the position, and the captcha's answer. */
    private void fillIn(Activity join, String nickname, int subject) {
        ((EditText) join.findViewById(R.id.editNickname)).setText(nickname);
        // Age item 5 gives 25. The subject item is the caller's choice, and item 0 opens a dialog
        // for a typed subject.
        join.findViewById(R.id.rbWoman).performClick();
        join.findViewById(R.id.txtAge).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        join.findViewById(R.id.txtSubject).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(subject);
        ((EditText) join.findViewById(R.id.txtCaptcha)).setText(server.captchaAnswer(AppState.prefs.getServerToken()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewUserSignsUpWithATypedSubjectAndAPhotoAndReachesTheMainScreen() throws Exception {
        Activity join = joinScreen();
        fillIn(join, "새친구", 0);
        ((EditText) Host.shownDialog().findViewById(R.id.editTalkBody)).setText("산책 친구");
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        join.findViewById(R.id.imgProfile).performClick();
        // A 600x400 landscape image picked through ACTION_PICK; the preview must keep its
        // landscape shape.
        assertEquals(Intent.ACTION_PICK, Host.pickFromGallery(join, 600, 400).getAction());
        Host.settle();
        Drawable shown = ((ImageView) join.findViewById(R.id.imgProfile)).getDrawable();
        assertTrue("the picked landscape photo shows", shown.getIntrinsicWidth() > shown.getIntrinsicHeight());

        // Join first shows the photo-upload dialog, and confirming it saves the profile. A
        // location fix then lets the app go on through the intro and one more screen to the main
        // activity.
        join.findViewById(R.id.btnJoin).performClick();
        Host.settleUntil(() -> Host.shownDialog() != null);
        assertTrue(Host.texts(join).contains(join.getString(R.string.dialog_upload_photo)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settleUntil(() -> join.getString(R.string.profile_save_success).equals(ShadowToast.getTextOfLatestToast()));
        Host.moveTo(37.5665, 126.978);
        Host.settleUntil(Host::started);
        assertTrue(Host.openNext() instanceof Activity_Intro);
        Host.settleUntil(Host::started);
        Host.openNext();
        Host.settleUntil(Host::started);
        assertTrue(Host.openNext() instanceof Activity_Main);

        MannamServer.User me = Host.me(server);
        assertEquals("새친구", me.nickname);
        assertEquals(1, me.gender);
        assertEquals(25, me.age);
        assertEquals("산책 친구", me.title);
        assertEquals(Host.PHONE, me.authPhone);
        assertEquals(37.5665, me.lat, 1e-9);
        assertTrue(me.isExistImage);
        // The full image keeps 600x400, while the thumbnail is 400 wide with a height of
        // 400*400/600 = 266.67, cut to 266.
        assertEquals("600x400", Host.size(server.files.get("profile/" + me.uid + ".jpg")));
        assertEquals("400x266", Host.size(server.files.get("thumb/profile/" + me.uid + ".jpg")));
        assertEquals("새친구", AppState.prefs.getNickname());
    }

    @Test
    public void anEmptyNicknameOrAWrongCaptchaSavesNoProfileUntilTheAnswerIsRetyped() throws Exception {
        Activity join = joinScreen();
        // With nothing filled in, the nickname check fires first and shows its toast.
        join.findViewById(R.id.btnJoin).performClick();
        assertEquals(join.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());

        fillIn(join, "새친구", 2);
        String answer = ((EditText) join.findViewById(R.id.txtCaptcha)).getText().toString();
        ((EditText) join.findViewById(R.id.txtCaptcha)).setText(String.format("%05d", (Integer.parseInt(answer) + 1) % 100_000));
        join.findViewById(R.id.btnJoin).performClick();
        Host.settleUntil(() -> "숫자코드를 다시 입력해주세요.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("숫자코드를 다시 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the server nickname null and the prefs nickname empty.
        assertNull(Host.me(server).nickname);
        assertEquals("", AppState.prefs.getNickname());

        ((EditText) join.findViewById(R.id.txtCaptcha)).setText(answer);
        join.findViewById(R.id.btnJoin).performClick();
        Host.settleUntil(() -> "새친구".equals(AppState.prefs.getNickname()));
        assertEquals("새친구", Host.me(server).nickname);
    }

    @Test
    public void aGenderOtherThanTheSavedOneIsRefusedWith409() throws Exception {
        Activity join = joinScreen();
        // The server already holds gender 0 while the form picks woman, which triggers the refusal
        // toast. Nothing is saved and no next screen opens.
        Host.me(server).gender = 0;
        fillIn(join, "새친구", 2);

        join.findViewById(R.id.btnJoin).performClick();
        Host.settleUntil(() -> join.getString(R.string.gender_change_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(join.getString(R.string.gender_change_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.me(server).gender);
        assertNull(Host.me(server).nickname);
        assertEquals("", AppState.prefs.getNickname());
        assertNull(Host.openNext());
    }
}
