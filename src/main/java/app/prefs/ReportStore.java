package app.prefs;

import android.content.ContentValues;
import android.database.Cursor;

import com.chat.mannam.enty.ReportTalkEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks the user has reported (uid and title), kept in ChatRepository's database so the talk
 * lists can hide them.
 */
public class ReportStore {

    /** Records the reported talk and returns its row id. */
    public static long addReport(String uid, String title) {
        ContentValues v = new ContentValues();
        v.put("uid", uid);
        v.put("title", title);
        // The report table exists only because ChatRepository.onCreate creates it; the same uid
        // can be stored more than once.
        return ChatRepository.db().insert("report", null, v);
    }

    public static List<ReportTalkEnty> getReports() {
        List<ReportTalkEnty> list = new ArrayList<>();
        // Ordered by _id, so reports come back in the order they were added.
        try (Cursor c = ChatRepository.db().query("report", new String[]{"uid", "title"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ReportTalkEnty report = new ReportTalkEnty();
                report.uid = c.getString(0);
                report.title = c.getString(1);
                list.add(report);
            }
        }
        return list;
    }
}
