/*
 * Tests phone verification on the auth screen. Host.requestAuthCode reaches the screen, consents
 * and taps next. The SMS the server holds for Host.PHONE is handed back through the SMS retriever
 * broadcast. The result dialog and the server's authPhone then show whether the code was accepted.
 * A new user goes to Activity_Join; a member with a nickname goes to Activity_Main.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;
import android.view.ViewGroup;
import android.widget.EditText;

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
    @Test
    public void theSmsCodeVerifiesThePhoneAndANewUserGoesToJoin() throws Exception {
        Activity auth = Host.requestAuthCode();
        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_request_success_text)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        // Keeps only the digits inside square brackets of the SMS as the code.
        String code = server.sms(Host.PHONE).replaceAll(".*\\[(\\d+)\\].*", "$1");

        Host.deliverSms(server.sms(Host.PHONE));
        // settleUntil idles the looper in 50 ms steps, up to 1200 steps or 60 s, until a dialog
        // shows.
        Host.settleUntil(() -> Host.shownDialog() != null);

        assertTrue(Host.texts(auth).contains(code));
        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_result_success_text)));
        assertEquals(Host.PHONE, Host.me(server).authPhone);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Host.openNext() instanceof Activity_Join);
    }

    @Test
    public void aMemberWithANicknameGoesToTheMainScreenAfterAuth() throws Exception {
        MannamServer.User member = server.addUser("하늘", 0, 30, "대화", 37.5, 127.0);
        // Gives the member the account Host.me looks for, so the auth finds this existing user.
        member.googleAccount = Host.GOOGLE_ACCOUNT + "6";
        Host.requestAuthCode();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        Host.deliverSms(server.sms(Host.PHONE));
        Host.settleUntil(() -> Host.shownDialog() != null);
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        assertEquals(Host.PHONE, member.authPhone);
        // Reads the intent without opening it, so Activity_Main is never built.
        assertEquals(Activity_Main.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserStays() throws Exception {
        Activity auth = Host.requestAuthCode();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        String code = server.sms(Host.PHONE).replaceAll(".*\\[(\\d+)\\].*", "$1");
        // Adds one and wraps at a million, padded to six digits; for example 123456 becomes 123457
        // and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);

        // Swaps the wrong code into the real SMS, so only the code differs.
        Host.deliverSms(server.sms(Host.PHONE).replace(code, wrong));
        Host.settleUntil(() -> Host.shownDialog() != null);

        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_result_fail_text)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        // A refused code leaves authPhone unset and requests no next screen.
        assertNull(Host.me(server).authPhone);
        assertNull(Host.openNext());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void aPastedNumberAndCodeEnableTheirButtonsAndAnAppWithoutSignatureStillGetsItsCode() throws Exception {
        // Replaces the signature that setUpDevice installs with an empty array.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[0];
        Activity auth = Host.requestAuthCode();
        assertTrue(Host.texts(auth).contains(auth.getString(R.string.dialog_auth_request_success_text)));
        Host.shownDialog().findViewById(R.id.btnOk).performClick();

        ((EditText) ((ViewGroup) auth.findViewById(R.id.ll_label2)).getChildAt(0)).setText("01098765432");
        ((EditText) ((ViewGroup) auth.findViewById(R.id.ll_label2_1)).getChildAt(0)).setText("123456");

        assertTrue(auth.findViewById(R.id.btn_next).isEnabled());
        assertTrue(auth.findViewById(R.id.btn_auth).isEnabled());
    }
}
