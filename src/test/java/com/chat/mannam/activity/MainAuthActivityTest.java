package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;

import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class MainAuthActivityTest extends OnDevice {
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** From the start: agree, consent to the phone number, "next"; ends with the request's dialog shown. */
    private Activity requestCode() throws Exception {
        Host.launch(Activity_Intro2.class);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settleUntil(Host::started);
        Activity auth = Host.openNext();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        auth.findViewById(R.id.btn_next).performClick();
        Host.settleUntil(() -> Host.shownDialog() != null);
        return auth;
    }

    private MannamServer.User me() {
        return server.users.values().stream().filter(u -> (Host.GOOGLE_ACCOUNT + "6").equals(u.googleAccount)).findFirst().get();
    }

    @Test
    public void theSmsCodeVerifiesThePhoneAndANewUserGoesToJoin() throws Exception {
        Activity auth = requestCode();
        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_request_success_text)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        String code = server.authCode(Host.PHONE);

        Host.deliverSms(server.sms(Host.PHONE));
        Host.settleUntil(() -> Host.shownDialog() != null);

        assertTrue(Host.texts(auth).contains(code));
        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_result_success_text)));
        assertEquals(Host.PHONE, me().authPhone);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Host.openNext() instanceof Activity_Join);
    }

    @Test
    public void aMemberWithANicknameGoesToTheMainScreenAfterAuth() throws Exception {
        MannamServer.User member = server.addUser("하늘", 0, 30, "대화", 37.5, 127.0);
        member.googleAccount = Host.GOOGLE_ACCOUNT + "6";
        requestCode();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        Host.deliverSms(server.sms(Host.PHONE));
        Host.settleUntil(() -> Host.shownDialog() != null);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        assertEquals(Host.PHONE, member.authPhone);
        assertEquals(Activity_Main.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserStays() throws Exception {
        Activity auth = requestCode();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        String code = server.authCode(Host.PHONE);
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);

        Host.deliverSms(server.sms(Host.PHONE).replace(code, wrong));
        Host.settleUntil(() -> Host.shownDialog() != null);

        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_result_fail_text)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        assertNull(me().authPhone);
        assertNull(Host.openNext());
        assertFalse(auth.isFinishing());
    }
}
