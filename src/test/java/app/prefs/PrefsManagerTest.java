/*
 * Robolectric test that writes dismissed and friend uids through AppState.prefs. It then throws
 * away the platform's in-memory copy of the preferences and reads both sets back, so it passes
 * only if the values reached the stored file.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import app.util.AppState;
import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    @Before
    public void setUp() {
        Host.freshInstall();
    }

    /** A new process: Android's loaded prefs files are gone, so the settings read the file again. */
    private static void restartPrefs() throws Exception {
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        // The cache field is static and private, hence setAccessible and the null target passed to
        // set.
        cache.setAccessible(true);
        cache.set(null, null);
        // The old SharedPreferences object would still answer reads from memory, so the handle is
        // fetched again.
        AppState.prefs.prefs = AppState.prefs.context.getSharedPreferences("ATok", 0);
    }

    @Test
    public void everyDismissedAndFriendedUidSurvivesARestart() throws Exception {
        AppState.prefs.addDismiss("u1");
        AppState.prefs.addDismiss("u2");
        AppState.prefs.addDismiss("u3");
        // Removing one uid checks that removals persist too, not only additions.
        AppState.prefs.removeDismiss("u2");
        AppState.prefs.addFriend("f1");
        AppState.prefs.addFriend("f2");

        restartPrefs();

        assertEquals(new HashSet<>(Arrays.asList("u1", "u3")), AppState.prefs.getDismissList());
        assertEquals(new HashSet<>(Arrays.asList("f1", "f2")), AppState.prefs.getFriendList());
    }
}
