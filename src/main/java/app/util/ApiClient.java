package app.util;

/**
 * The static block installs no-op callbacks, so both fields are non-null from class load. The init
 * methods reset them to no-ops.
 */
public class ApiClient {
    public static ApiClient.IntCallback intCallback;
    public static ApiClient.ApiListener textCallback;

    static {
        initIntCallback();
        initTextCallback();
    }

    public static void initIntCallback() {
        intCallback = new ApiClient.IntCallback() {
            @Override
            public void onCount(int count) {
            }
        };
    }

    public static void initTextCallback() {
        textCallback = new ApiClient.ApiListener() {
            @Override
            public void onText(String text) {
            }

            @Override
            public void onCount(int count) {
            }
        };
    }

    public static interface ApiListener {
        public void onText(String text);

        public void onCount(int count);
    }

    public static interface IntCallback {
        public void onCount(int count);
    }
}
