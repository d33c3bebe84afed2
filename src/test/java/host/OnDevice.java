package host;

import org.junit.After;
import org.junit.Before;

import server.MannamServer;

/** A test on the device from a fresh install, with the app's server on loopback. */
public abstract class OnDevice {
    protected MannamServer server;

    @Before
    public void startOnDevice() throws Exception {
        // Order matters: server, then device, then a cleared app state.
        server = Host.startServer();
        Host.setUpDevice();
        Host.freshInstall();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
