/*
 * Tests the info screen that the more tab opens: the manual text, the four terms pages, and
 * leaving the service. Two terms pages show their text in a text view. The other two load a URL
 * string resource into a web view. Leaving goes through a confirm dialog. On success the app is
 * expected to land on MainAuthActivity for a new user record; on failure or cancel it is expected
 * to keep the member.
 */
package com.chat.mannam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.chat.mannam.R;

import java.util.List;

import app.util.AppState;
import host.Host;
import host.OnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MannamServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_More8_Info_NewTest extends OnDevice {
    /** The info screen, reached through the more tab. */
    private Activity openInfo() throws Exception {
        // Starts a member with gender argument 0 at the given place and opens the more tab's info
        // item.
        return Host.fromMoreTab(Host.startAsMember(server, "민수", 0, 37.5, 127.0), R.id.llInfo);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theManualShowsAndTheTermsOpenWithTheirTexts() throws Exception {
        Activity info = openInfo();
        assertTrue(text(info, R.id.txtContent).startsWith("만남 이용안내\n"));

        info.findViewById(R.id.btnTermsService).performClick();
        Activity terms = Host.openNext();
        assertEquals("서비스 이용약관", text(terms, R.id.titleTextView));
        assertTrue(text(terms, R.id.txtContent).contains("제1조 (목적) 이 약관은 만남 서비스의"));
        info.findViewById(R.id.btnTermsLocation).performClick();
        terms = Host.openNext();
        assertEquals("위치기반서비스 이용약관", text(terms, R.id.titleTextView));
        assertTrue(text(terms, R.id.txtContent).contains("위치 정보는 주변 사용자와의 거리를"));

        // Each entry holds the button id, the expected title and the string resource of the URL.
        // These pages use txtTitle and a web view instead of titleTextView and txtContent.
        for (List<Object> page : List.<List<Object>>of(List.of(R.id.btnTermsPersonal, "개인정보 수집 및 이용", R.string.terms_personal_url),
                List.of(R.id.btnTermsPrivacy, "개인정보 처리방침", R.string.terms_privacy_url))) {
            info.findViewById((Integer) page.get(0)).performClick();
            terms = Host.openNext();
            assertEquals(page.get(1), text(terms, R.id.txtTitle));
            // The web view's shadow reports the URL it was last asked to load.
            assertEquals(info.getString((Integer) page.get(2)), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void leavingTheServiceStartsAgainAsANewUser() throws Exception {
        Activity info = openInfo();
        // The uid is read before leaving, because prefs move to the new user afterwards.
        String uid = AppState.prefs.getAuthUid();
        info.findViewById(R.id.btnRetire).performClick();
        // shownDialog skips dialogs holding img_logo, so this is the confirm dialog and not the
        // loading one.
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();

        assertEquals(info.getString(R.string.deactivate_success), ShadowToast.getTextOfLatestToast());
        assertNull(server.users.get(uid));
        // The app first requests Activity_Intro2. After settling, that screen's start-up chain
        // requests MainAuthActivity.
        assertTrue(Host.openNext() instanceof Activity_Intro2);
        Host.settle();
        assertTrue(Host.openNext() instanceof MainAuthActivity);
        MannamServer.User fresh = server.users.get(AppState.prefs.getAuthUid());
        // The new record carries the same Google account but has no nickname yet.
        assertEquals(Host.GOOGLE_ACCOUNT + "6", fresh.googleAccount);
        assertNull(fresh.nickname);
    }

    @Test
    public void cancelKeepsTheMemberAndAFailedLeaveSaysSo() throws Exception {
        Activity info = openInfo();
        info.findViewById(R.id.btnRetire).performClick();
        Host.shownDialog().findViewById(R.id.btnCancel).performClick();
        Host.settle();
        assertNotNull(server.users.get(AppState.prefs.getAuthUid()));

        // With the server stopped, the confirmed leave is expected to fail.
        server.stop();
        info.findViewById(R.id.btnRetire).performClick();
        Host.shownDialog().findViewById(R.id.btnOk).performClick();
        Host.settle();
        assertEquals(info.getString(R.string.deactivate_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("민수", AppState.prefs.getNickname());
        // On a failed leave the app requests no new screen.
        assertNull(Host.openNext());
    }
}
