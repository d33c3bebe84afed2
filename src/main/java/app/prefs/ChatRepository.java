/*
 * Keeps chat messages in one SQLite table through static methods that share a single lazily
 * created helper, so callers never hold a database object. saveChat writes rows. read maps each
 * cursor row to a ChatEnty by column position, so every SELECT it receives must list _id, unread
 * and then COLUMNS in that order. Channel lists group rows by channelId: they take the newest row
 * per channel and sum unread into a per-channel count.
 */
package app.prefs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.chat.mannam.enty.ChatEnty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.util.AppState;

/**
 * The local chat store: one SQLite row per message. unread is 1 until the channel is read. The
 * same database holds ReportStore's table.
 */
public class ChatRepository extends SQLiteOpenHelper {

    /**
     * This order fixes the cursor positions that read uses from index 2 onward, so changing it
     * means changing read too.
     */
    private static final String COLUMNS = "channelId, otherUid, isMine, msgContentType, msg, sendDate, gender, nickname, nickAge, location";
    private static ChatRepository instance;

    private ChatRepository() {
        // The version is 1 and onUpgrade is empty, so a schema change needs upgrade code;
        // databases that already exist never run onCreate again.
        super(AppState.appContext, "chat.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot both create the helper. It is package-visible so
     * ReportStore works on the same database, and the first call opens or creates the file.
     */
    static synchronized SQLiteDatabase db() {
        if (instance == null) instance = new ChatRepository();
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // unread is kept out of COLUMNS and selected on its own, so the channel queries can
        // replace it with SUM(unread).
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, channelId TEXT, otherUid TEXT, isMine INTEGER,"
                + " msgContentType INTEGER, msg TEXT, sendDate INTEGER, unread INTEGER, gender INTEGER, nickname TEXT, nickAge TEXT, location TEXT)");
        db.execSQL("CREATE TABLE report (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the message and returns its row id. */
    public static int saveChat(ChatEnty chat) {
        ContentValues v = new ContentValues();
        v.put("channelId", chat.channelId);
        v.put("otherUid", chat.otherUid);
        v.put("isMine", chat.isMine);
        v.put("msgContentType", chat.msgContentType);
        v.put("msg", chat.msg);
        v.put("sendDate", chat.sendDate);
        v.put("unread", chat.unread);
        v.put("gender", chat.gender);
        v.put("nickname", chat.nickname);
        v.put("nickAge", chat.nickAge);
        v.put("location", chat.location);
        // insert returns -1 on failure, and the cast keeps that as -1; the long row id is narrowed
        // to int.
        return (int) db().insert("chat", null, v);
    }

    /** Messages of the channel with an id above afterId, oldest first. */
    public static List<ChatEnty> getMessages(String channelId, int afterId) {
        // afterId 0 returns the whole channel, since AUTOINCREMENT ids start at 1. For example,
        // rows 4, 7 and 9 with afterId 7 give only row 9.
        return read(db().rawQuery("SELECT _id, unread, " + COLUMNS + " FROM chat WHERE channelId = ? AND _id > ? ORDER BY _id",
                new String[]{channelId, String.valueOf(afterId)}));
    }

    /**
     * One row per channel: its latest message, with unread = the channel's unread count; newest
     * first. A non-null uids keeps only those partners.
     */
    public static List<ChatEnty> getChats(Set<String> uids) {
        // An empty where clause and no arguments list every channel.
        if (uids == null) return channels("", new String[0]);
        // One placeholder per uid, so three uids give "otherUid IN (?,?,?)" bound to the set's
        // values.
        return channels("WHERE otherUid IN (" + TextUtils.join(",", Collections.nCopies(uids.size(), "?")) + ")",
                uids.toArray(new String[0]));
    }

    public static ChatEnty findByChannelId(String channelId) {
        // Grouping over a single channel yields at most one row, which carries that channel's
        // unread sum.
        List<ChatEnty> list = channels("WHERE channelId = ?", new String[]{channelId});
        return list.isEmpty() ? null : list.get(0);
    }

    public static int getUnreadCount() {
        // Counts unread messages, not channels: two unread rows in one channel count as 2.
        return (int) DatabaseUtils.longForQuery(db(), "SELECT COUNT(*) FROM chat WHERE unread = 1", null);
    }

    public static void markRead(String channelId) {
        ContentValues v = new ContentValues();
        v.put("unread", 0);
        // Clears every row of the channel, so that channel's summed unread in channels becomes 0.
        db().update("chat", v, "channelId = ?", new String[]{channelId});
    }

    public static void markAllRead() {
        ContentValues v = new ContentValues();
        v.put("unread", 0);
        db().update("chat", v, null, null);
    }

    public static void deleteMessage(int id) {
        db().delete("chat", "_id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteChannel(String channelId) {
        db().delete("chat", "channelId = ?", new String[]{channelId});
    }

    public static void deleteAll() {
        db().delete("chat", null, null);
    }

    /** The last count messages of the channel with that isMine (1 = received), one per line; "" if none. */
    public static String getRecentText(int count, String channelId, int isMine) {
        StringBuilder text = new StringBuilder();
        // Takes the newest count rows by descending id, and inserting each at the front restores
        // oldest-first order. With messages a, b, c and count 2, c is read and then b, giving
        // "b\nc".
        try (Cursor c = db().query("chat", new String[]{"msg"}, "channelId = ? AND isMine = ?",
                new String[]{channelId, String.valueOf(isMine)}, null, null, "_id DESC", String.valueOf(count))) {
            while (c.moveToNext()) text.insert(0, c.getString(0) + (text.length() > 0 ? "\n" : ""));
        }
        return text.toString();
    }

    // With a single max(), SQLite takes the bare columns from the row holding that max.
    private static List<ChatEnty> channels(String where, String[] args) {
        // MAX(_id) is aliased as _id, so the newest id both orders the channels newest first and
        // becomes the entry's id in read.
        return read(db().rawQuery("SELECT MAX(_id) AS _id, SUM(unread) AS unread, " + COLUMNS + " FROM chat " + where
                + " GROUP BY channelId ORDER BY _id DESC", args));
    }

    private static List<ChatEnty> read(Cursor c) {
        List<ChatEnty> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // Indexes follow the SELECT: 0 is the id, 1 is unread, and 2 to 11 are COLUMNS in
                // order.
                ChatEnty chat = new ChatEnty(c.getInt(0));
                chat.unread = c.getInt(1);
                chat.channelId = c.getString(2);
                chat.otherUid = c.getString(3);
                chat.isMine = c.getInt(4);
                chat.msgContentType = c.getInt(5);
                chat.msg = c.getString(6);
                chat.sendDate = c.getLong(7);
                chat.gender = c.getInt(8);
                chat.nickname = c.getString(9);
                chat.nickAge = c.getString(10);
                chat.location = c.getString(11);
                list.add(chat);
            }
        } finally {
            // Closes the cursor even when a getter throws partway through.
            c.close();
        }
        return list;
    }
}
