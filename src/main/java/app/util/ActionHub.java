/*
 * Holds two static listener slots that start out as do-nothing implementations, so code can call
 * them before a real listener is assigned. The init methods put the no-op versions back, and the
 * public fields can be overwritten to receive counts or text.
 */
package app.util;

public class ActionHub {
    public static ActionHub.IntCallback intCallback;
    public static ActionHub.ApiListener textCallback;

    static {
        initIntCallback();
        initTextCallback();
    }

    public static void initIntCallback() {
        intCallback = new ActionHub.IntCallback() {
            @Override
            public void onCount(int count) {
            }
        };
    }

    public static void initTextCallback() {
        textCallback = new ActionHub.ApiListener() {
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
