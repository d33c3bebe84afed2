package host;

import android.app.Activity;

import com.chat.mannam.activity.Activity_Intro2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.MannamServer;

/**
 * The start command (README): the app's server on loopback, then Robolectric, Android's stand-in
 * here, creates the Application and opens the launcher; the screen's texts are printed and a PNG
 * of it is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // There is no freshInstall here, so the launcher sees whatever app state the process
        // holds.
        MannamServer server = Host.startServer();
        try {
            Host.setUpDevice();
            Activity launcher = Host.launch(Activity_Intro2.class);
            Host.settle();
            System.out.println("Screen: " + launcher.getClass().getSimpleName());
            for (String text : Host.texts(launcher)) {
                System.out.println("  " + text);
            }
            // NATIVE graphics mode lets draw() render real pixels, and the target folder must
            // exist.
            Host.screenshot(launcher, "target/start.png");
            System.out.println("Picture: target/start.png");
        } finally {
            // Stopped even when a step throws, which frees the fixed port.
            server.stop();
        }
    }
}
