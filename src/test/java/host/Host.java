package host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.mannam.R;
import com.chat.mannam.activity.Activity_Intro2;
import com.chat.mannam.firebase.FirebaseMessagingService;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ChatRepository;
import app.util.AppState;

import server.MannamServer;

/**
 * Does the host's part that Android does on a phone: the device (a radio, a phone number, location
 * on, a Google account, the permissions a user grants, the installed app's signature, SMS delivery,
 * the gallery), the app's server on loopback, and the main looper that
 * runs until the screen settles.
 */
public class Host {
    /**
     * The server stores this account with "6" appended; startAsMember, me() and tests must use
     * that same form.
     */
    public static final String GOOGLE_ACCOUNT = "mannam.user@gmail.com";
    public static final String PHONE = "01012345678";

    public static MannamServer startServer() throws Exception {
        // The port is fixed, so only one server can run at a time. OnDevice stops it after each
        // test before the next one binds it again.
        return MannamServer.start(18080);
    }

    public static void setUpDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions. Everything the manifest asks for is granted,
        // as if the user allowed each prompt.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        ShadowBuild.setRadioVersion("M1");
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Both providers are on, so a request on either finds location enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(AccountManager.get(app)).addAccount(new Account(GOOGLE_ACCOUNT, "com.google"));
        shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setLine1Number(PHONE);
        // Set on the package info itself; a test can replace it, as one does with an empty array.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820101")};
    }

    /**
     * A fresh install: the app's process-wide prefs and chat store (kept in statics, as in one
     * long-lived process) start empty.
     */
    public static void freshInstall() {
        // The statics outlive each test's Application in one JVM; without this a test would see
        // the previous test's prefs and chats. commit writes before returning, unlike apply.
        AppState.prefs.prefs.edit().clear().commit();
        ChatRepository.deleteAll();
    }

    /** Opens the launcher as Android does. */
    public static Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * From the program's start to the main screen, as a member whose account (this device's Google
     * account, a verified phone, a profile at the given place) the server already holds.
     */
    public static Activity startAsMember(MannamServer server, String nickname, int gender, double lat, double lng) throws Exception {
        // Age 25 and the status text are fixed; the gender and place come from the caller.
        MannamServer.User me = server.addUser(nickname, gender, 25, "대화", lat, lng);
        me.googleAccount = GOOGLE_ACCOUNT + "6";
        me.authPhone = PHONE;
        // The fix is in place before the app starts.
        moveTo(lat, lng);
        Activity main = agree();
        settle();
        return main;
    }

    /** This device's user as the server holds it (found by the Google account the app sends). */
    public static MannamServer.User me(MannamServer server) {
        // get() throws NoSuchElementException when no user holds this account yet.
        return server.users.values().stream().filter(u -> (GOOGLE_ACCOUNT + "6").equals(u.googleAccount)).findFirst().get();
    }

    /** A first run from the launcher: the user agrees; the screen the start-up chain reaches opens. */
    private static Activity agree() throws InterruptedException {
        launch(Activity_Intro2.class);
        // A first run shows a dialog before the start-up chain goes on.
        shownDialog().findViewById(R.id.btnOk).performClick();
        // Waits for a screen request rather than a fixed time; openNext then consumes it.
        settleUntil(Host::started);
        return openNext();
    }

    /** From a fresh install: agree, consent to the phone number's use, "next"; ends with the request's answer shown. */
    public static Activity requestAuthCode() throws InterruptedException {
        Activity auth = agree();
        shownDialog().findViewById(R.id.btnOk).performClick();
        auth.findViewById(R.id.btn_next).performClick();
        // Returns once the server's answer dialog shows, or after a minute at most.
        settleUntil(() -> shownDialog() != null);
        return auth;
    }

    /** The user opens the app again: from the launcher to the screen the start-up chain reaches. */
    public static Activity reopen() throws InterruptedException {
        launch(Activity_Intro2.class);
        settleUntil(Host::started);
        return openNext();
    }

    /** The user taps a view of the screen; the screen settles. */
    public static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle();
    }

    /** The screen a member opens with the item of the main screen's more tab. */
    public static Activity fromMoreTab(Activity main, int item) throws InterruptedException {
        click(main, R.id.llMore);
        // The item is tapped without settling, and the screen it asks for is opened right away.
        main.findViewById(item).performClick();
        return openNext();
    }

    /** The device's next location fix. */
    public static void moveTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** What the app asked Android to open last, or null; taken, so it is not opened again. */
    public static Intent nextIntent() {
        // getNextStartedActivity removes the intent from Robolectric's queue, while started() only
        // peeks.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app asked for last, as Android does, or null if it asked for none. */
    public static Activity openNext() {
        Intent next = nextIntent();
        if (next == null) {
            return null;
        }
        try {
            // Only explicit intents can be opened: an intent without a component gives a
            // NullPointerException here.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while replies come back from the server, until the screen settles. */
    public static void settle() throws InterruptedException {
        // Runs 40 rounds of 50 ms, about 2 s. Server replies come on other threads and post to the
        // main looper, which runs only when idled here.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app asked for a screen that is not open yet. */
    public static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Runs the main looper while the server answers, until the condition holds or a minute has passed. */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // 1200 × 50 ms is 60 s. After that it returns without failing, and the caller's next
        // assert shows what was missing.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The phone's gallery: a picked image's content Uri resolves to its file, as in the media store. */
    public static class Gallery extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query, whatever its Uri or arguments, gets one row holding path in the DATA
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo of the given size as JPEG bytes. */
    public static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The pixels are blank; only width and height come back out when decoded.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The size of a stored image as the device decodes it, as "600x400"; null when it is no image. */
    public static String size(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        // decodeByteArray gives null for bytes it cannot decode.
        return bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** A photo in the phone's gallery, as the picker hands it back: a JPEG of the given size. */
    public static Uri galleryPhoto(int width, int height) throws Exception {
        // The same cache file is used each call, so a later photo replaces the earlier one.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), jpeg(width, height));
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The id is never read, because query ignores the Uri.
        return Uri.parse("content://media/external/images/media/1");
    }

    /** The user picks a photo of the given size in the gallery the screen asked for; returns the screen's request. */
    public static Intent pickFromGallery(Activity screen, int width, int height) throws Exception {
        Uri photo = galleryPhoto(width, height);
        // Takes the screen's pending gallery request; it is null unless the screen has already
        // asked.
        Intent pick = nextIntent();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        return pick;
    }

    /**
     * Another user's app calls the server; Android then hands the pushes that call queued for this
     * device's user to the app's push service.
     */
    public static void call(MannamServer server, MannamServer.User from, String method, String path, String json) throws Exception {
        String to = me(server).uid;
        // The count before the call, so only the pushes this call adds are delivered.
        int queued = server.outbox(to).size();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Authenticated as the sender, not as this device's user.
        c.setRequestProperty("Authorization", "Bearer " + from.token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response waits for the server to finish, so the outbox below is complete. A
        // 4xx or 5xx status throws IOException here.
        c.getInputStream().close();
        List<Map<String, String>> pushes = server.outbox(to);
        pushes.subList(queued, pushes.size()).forEach(Host::push);
        settle();
    }

    /** Another user sends this device's user a message through the server (see call). */
    public static void message(MannamServer server, MannamServer.User from, String text) throws Exception {
        // text goes into the JSON as it is, so it must hold no quote, backslash or control
        // character.
        call(server, from, "POST", "message/new", "{\"receivedUid\":\"" + me(server).uid + "\",\"msg\":\"" + text + "\"}");
    }

    /** Android hands a push to the app's push service. */
    public static void push(Map<String, String> data) {
        Intent intent = new Intent();
        // Each key and value becomes a String extra of the intent.
        data.forEach(intent::putExtra);
        // Each push gets a new service instance: create, then onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The SMS retriever, as a sender holding its SEND_PERMISSION, hands an SMS to the app. */
    public static void deliverSms(String text) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS),
                SmsRetriever.SEND_PERMISSION);
    }

    /** The dialog on screen that asks the user something (not the loading indicator), or null. */
    public static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, so a dialog opened over another wins; dialogs no longer showing are
        // skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // A dialog holding img_logo is taken to be the loading indicator.
            if (dialog.isShowing() && dialog.findViewById(R.id.img_logo) == null) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts a user sees: the screen's, then those of a dialog over it. */
    public static List<String> texts(Activity activity) {
        // Screen texts come first, then the dialog's, each in view-tree order.
        List<String> texts = texts(activity.getWindow().getDecorView());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts a user sees in a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen, and a dialog over it, into a PNG. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already have a size, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The new bitmap starts transparent, so it is filled with white first.
        canvas.drawColor(0xFFFFFFFF);
        screen.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog with translucent black, then centres the dialog.
            // For example, a 1080-wide screen and a 900-wide dialog give an x offset of 90.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The folder must exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
