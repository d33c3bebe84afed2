/*
 * Gives the app one lazily built settings object over the private preferences file named ATok. The
 * inner AppSettings class maps each setting to a fixed key and wraps PrefStore's typed reads and
 * writes. Its set helpers read a copy, change it and write it back. Callers go through
 * getSettings, which first builds the enclosing PrefsManager and then the settings tied to it,
 * using the context held in AppState. applyAuthInfo loads a signed-in profile, reset writes
 * defaults back, and the URL getters join the stored CDN base with stored path segments.
 */
package app.prefs;

import android.content.Context;

import com.chat.mannam.enty.AuthEnty;

import app.util.AppState;

import java.util.Set;

public class PrefsManager {

    /**
     * Enclosing object that AppSettings, being an inner class, needs; getSettings creates it once.
     */
    private static PrefsManager instance;
    /**
     * Cached settings; once non-null, getSettings hands back this same object for as long as the
     * class stays loaded.
     */
    private static AppSettings settings;

    /**
     * Non-static inner class, so each instance is bound to a PrefsManager; all its keys live in
     * the ATok file and each setter commits on its own.
     */
    public class AppSettings extends PrefStore
    {
        /**
         * Private, yet createSettings can still call it, since an enclosing class reaches its
         * inner class's private members.
         */
        private AppSettings(Context context)
        {
            super(context, "ATok");
        }

        /**
         * Copies the profile fields into their keys one commit at a time; authEnty and its
         * userProfile must be non-null or the first line throws. Keys outside the profile, such as
         * CdnUrl or the friend list, are left as they were.
         */
        public void applyAuthInfo(AuthEnty authEnty)
        {
            setAuthUid(authEnty.userProfile.uid);
            setPoint(authEnty.userProfile.point);
            setNickname(authEnty.userProfile.nickname);
            setTitle(authEnty.userProfile.title);
            setGender(authEnty.userProfile.gender);
            setAge(authEnty.userProfile.age);

            // The dismiss set comes from getDismissSet rather than from a profile field, and
            // replaces the stored set whole.
            setDismissList(authEnty.getDismissSet());

            setReview(authEnty.userProfile.isReview);
            setExistImage(authEnty.userProfile.isExistImage);
            setBlock(authEnty.userProfile.isBlock);
            setLoginDate(authEnty.userProfile.loginDate);
            setFirstTalk(authEnty.userProfile.isFirstTalk);
        }

        /**
         * Works on the copy getDismissList returns, then writes the whole set back; an id already
         * present leaves the contents unchanged but still triggers a commit.
         */
        public void addDismiss(String id)
        {
            Set<String> dismissSet = getDismissList();
            if(dismissSet.contains(id) == false) {
                dismissSet.add(id);
            }

            setDismissList(dismissSet);
        }

        /**
         * Same read-change-write cycle; removing an id that is absent writes back the unchanged
         * set.
         */
        public void removeDismiss(String id)
        {
            Set<String> dismissSet = getDismissList();
            if(dismissSet.contains(id) == true) {
                dismissSet.remove(id);
            }

            setDismissList(dismissSet);
        }

        /**
         * Each call reads the stored set and builds a new copy, so checking many ids repeats that
         * work each time.
         */
        public boolean containsDismiss(String id)
        {
            return getDismissList().contains(id);
        }

        /**
         * Mirrors addDismiss for the FriendList key.
         */
        public void addFriend(String id)
        {
            Set<String> friendSet = getFriendList();
            if(friendSet.contains(id) == false) {
                friendSet.add(id);
            }

            setFriendList(friendSet);
        }

        public boolean containsFriend(String id)
        {
            return getFriendList().contains(id);
        }

        /**
         * Writes a fixed value to each listed key, mostly matching the getter defaults, though
         * isReview and FirstLogin are set to true while their getters default to false. Passing
         * null to putStringSet removes the DismissList and FriendList keys, so their getters then
         * return empty sets. Keys not listed here, such as FireBaseUID, FireBaseToken, CdnUrl,
         * Lati, Longi, cbTalkEnable and GoogleAccount, keep their values.
         */
        public void reset() {
            setJoin(false);
            setAuthUid("");
            setPoint(0);
            setNickname("");
            setTitle("");
            setGender(0);
            setAge(0);
            setDismissList(null);
            setReview(true);
            setExistImage(false);
            setBlock(false);
            setFriendList(null);
            setStoreReview(false);
            setCbMemoNoti(true);
            setCbMemoNotiSound(true);
            setCbMemoNotiVib(true);
            setCbMemoPopNoti(true);
            setCbMemoShowNoti(true);
            setCbNotiPreview(true);
            setCbOffPopNoti(true);
            setTempRandomMessage("");
            setTempMessage("");
            setTempTalk("");
            setTempTalkImage("");
            setFirstLogin(true);
            setLoginDate("");
            setFirstTalk(false);
            setReviewCancelled(false);
            setReviewCancelledTime(0L);
            setFirstTalkCancelled(false);
            setFirstTalkCancelledTime(0L);
            setForcedTalk(false);
            setServerToken("");
        }

        public void setJoin(boolean bJoin) {
            putBoolean("IsJoin", bJoin);
        }

        /**
         * Reads the IsJoin key that setJoin writes; false until setJoin(true) has run.
         */
        public boolean isLogin() {
            return getBoolean("IsJoin", false);
        }

        public void setGenderFlag(boolean isWoman) {
            putBoolean("GenderFlag", isWoman);
        }

        public boolean isPushed() {
            return getBoolean("isPushed", false);
        }

        public void setAuthUid(String uid)
        {
            putString("AuthUID", uid);
        }

        /**
         * Returns the empty string, not null, before any uid is stored; reset also stores the
         * empty string here.
         */
        public String getAuthUid()
        {
            return getString("AuthUID");
        }

        public void setFireBaseUid(String uid) {
            putString("FireBaseUID", uid);
        }

        public String getFireBaseUid() {
            return getString("FireBaseUID");
        }

        public void setFireBaseToken(String token) {
            putString("FireBaseToken", token);
        }

        public String getFireBaseToken() {
            return getString("FireBaseToken");
        }

        public void setPoint(int point)
        {
            putInt("Point", point);
        }

        public int getPoint()
        {
            return getInt("Point", 0);
        }

        /**
         * Latitude and longitude go through putDouble, so they are kept as floats; near 37 the
         * spacing between floats is about 0.000004, so digits past the fifth decimal place are not
         * kept.
         */
        public void setLati(double lati)
        {
            putDouble("Lati", lati);
        }

        public double getLati()
        {
            return getDouble("Lati", 0);
        }

        public void setLongi(double lon)
        {
            putDouble("Longi", lon);
        }

        public double getLongi()
        {
            return getDouble("Longi", 0);
        }

        public void setNickname(String nickname)
        {
            putString("Nickname", nickname);
        }

        public String getNickname()
        {
            return getString("Nickname");
        }

        public void setTitle(String title)
        {
            putString("Title", title);
        }

        public String getTitle()
        {
            return getString("Title");
        }

        public void setGender(int gender)
        {
            putInt("Gender", gender);
        }

        public int getGender()
        {
            return getInt("Gender", 0);
        }

        public void setAge(int age)
        {
            putInt("Age", age);
        }

        public int getAge()
        {
            return getInt("Age", 0);
        }

        /**
         * Stores the given set; passing null removes the key, as reset does.
         */
        public void setDismissList(Set<String> stringSet) {
            putStringSet("DismissList", stringSet);
        }

        public Set<String> getDismissList() {
            return getStringSet("DismissList");
        }

        public void setFriendList(Set<String> stringSet) {
            putStringSet("FriendList", stringSet);
        }

        public Set<String> getFriendList() {
            return getStringSet("FriendList");
        }

        public void setProfileImagePath(String path) {
            putString("ProfileImagePath", path);
        }

        /**
         * Joins CdnUrl, the profile path and a trailing slash with no separator after CdnUrl, so
         * the base must carry its own; CdnUrl "c/" and path "p" give "c/p/", and with nothing
         * stored the result is just "/".
         */
        public String getProfileImageUrl() {
            return getCdnUrl() + getString("ProfileImagePath") + "/";
        }

        public void setThumbnailImagePath(String path) {
            putString("ThumbnailImagePath", path);
        }

        /**
         * Puts the thumbnail path before the profile path: CdnUrl "c/", thumbnail "t" and profile
         * "p" give "c/t/p/".
         */
        public String getThumbnailUrl() {
            return getCdnUrl() + getString("ThumbnailImagePath") + "/" + getString("ProfileImagePath") + "/";
        }

        public void setTalkImagePath(String path) { putString("TalkImagePath", path); }

        public String getTalkImageUrl() {
            return getCdnUrl() + getString("TalkImagePath") + "/";
        }

        public void setMessageImagePath(String path) { putString("MessageImagePath", path); }

        public String getMessageImageUrl() {
            return getCdnUrl() + getString("MessageImagePath") + "/";
        }

        /**
         * Same layout as getThumbnailUrl but with the talk path last, e.g. "c/t/k/" for talk path
         * "k".
         */
        public String getThumbnailTalkUrl() {
            return getCdnUrl() + getString("ThumbnailImagePath") + "/" + getString("TalkImagePath") + "/";
        }

        public void setCdnUrl(String url) {
            putString("CdnUrl", url);
        }

        /**
         * Base for every URL getter above; when unset it is the empty string, so those URLs start
         * directly with the path segment.
         */
        public String getCdnUrl() {
            return getString("CdnUrl");
        }

        public void setNoticeMsg(String msg) {
            putString("noticeMsg", msg);
        }

        public String getNickAge() {
            return getString("nickAge");
        }

        public void setShowReviewAndroid(boolean showReview) {
            putBoolean("showReviewAndroid", showReview);
        }

        public boolean isShowReviewAndroid() {
            return getBoolean("showReviewAndroid", false);
        }

        public void setShowReviewAndroidMessage(String message) { putString("showReviewAndroidMessage", message); }

        public String getShowReviewAndroidMessage() {
            return getString("showReviewAndroidMessage");
        }

        public void setStoreReview(boolean storeReview) {
            putBoolean("isStoreReview", storeReview);
        }

        public void setReview(boolean review) {
            putBoolean("isReview", review);
        }

        public boolean isReview() {
            return getBoolean("isReview", false);
        }

        public void setExistImage(boolean existImage) {
            putBoolean("isExistImage", existImage);
        }

        public boolean isExistImage() {
            return getBoolean("isExistImage", false);
        }

        public boolean isFirebaseTokenFlag() {
            return getBoolean("firebaseTokenFlag", false);
        }

        public void setBlock(boolean block) {
            putBoolean("isBlock", block);
        }

        public boolean isWarningChecked() {
            return getBoolean("warningChecked", false);
        }

        public void setWarningChecked(boolean checked) {
            putBoolean("warningChecked", checked);
        }

        public void setOpenCount(int count) {
            putInt("openCount", count);
        }

        public int getOpenCount() {
            return getInt("openCount", 0);
        }

        /**
         * The notification toggles below default to true when unset, so a new install starts with
         * them on; reset writes true to all of them except cbTalkEnable.
         */
        public void setCbMemoNoti(boolean enabled) {
            putBoolean("cbMemoNoti", enabled);
        }

        public boolean isCbMemoNoti() {
            return getBoolean("cbMemoNoti", true);
        }

        public void setCbMemoNotiSound(boolean enabled) {
            putBoolean("cbMemoNotiSound", enabled);
        }

        public boolean isCbMemoNotiSound() {
            return getBoolean("cbMemoNotiSound", true);
        }

        public void setCbMemoNotiVib(boolean enabled) {
            putBoolean("cbMemoNotiVib", enabled);
        }

        public boolean isCbMemoNotiVib() {
            return getBoolean("cbMemoNotiVib", true);
        }

        public void setCbMemoPopNoti(boolean enabled) {
            putBoolean("cbMemoPopNoti", enabled);
        }

        public boolean isCbMemoPopNoti() {
            return getBoolean("cbMemoPopNoti", true);
        }

        public void setCbMemoShowNoti(boolean enabled) {
            putBoolean("cbMemoShowNoti", enabled);
        }

        public boolean isCbMemoShowNoti() {
            return getBoolean("cbMemoShowNoti", true);
        }

        public void setCbNotiPreview(boolean enabled) {
            putBoolean("cbNotiPreview", enabled);
        }

        public boolean isCbNotiPreview() {
            return getBoolean("cbNotiPreview", true);
        }

        public void setCbOffPopNoti(boolean enabled) {
            putBoolean("cbOffPopNoti", enabled);
        }

        public boolean isCbOffPopNoti() {
            return getBoolean("cbOffPopNoti", true);
        }

        public void setCbTalkEnable(boolean enabled) {
            putBoolean("cbTalkEnable", enabled);
        }

        public boolean isCbTalkEnable() {
            return getBoolean("cbTalkEnable", true);
        }

        public void setTempRandomMessage(String msg) {
            putString("TempRandomMessage", msg);
        }

        public void setTempMessage(String msg) {
            putString("TempMessage", msg);
        }

        public String getTempMessage() {
            return getString("TempMessage");
        }

        public void setTempTalk(String msg) {
            putString("TempTalk", msg);
        }

        public String getTempTalk() {
            return getString("TempTalk");
        }

        public void setTempTalkImage(String path) {
            putString("TempTalkImage", path);
        }

        public String getTempTalkImage() {
            return getString("TempTalkImage");
        }

        public void setGoogleAccount(String account) {
            putString("GoogleAccount", account);
        }

        public String getGoogleAccount() {
            return getString("GoogleAccount");
        }

        public void setLoginDate(String date) {
            putString("LoginDate", date);
        }

        public void setFirstLogin(boolean firstLogin) {
            putBoolean("FirstLogin", firstLogin);
        }

        /**
         * Defaults to false, while reset writes true, so cleared settings report a first login but
         * a fresh install does not.
         */
        public boolean isFirstLogin() {
            return getBoolean("FirstLogin", false);
        }

        public void setCellOnly(boolean isCellOnly) {
            putBoolean("isCellOnly", isCellOnly);
        }

        public boolean isCellOnly() {
            return getBoolean("isCellOnly", false);
        }

        public void setServerToken(String token) {
            putString("ServerToken", token);
        }

        public String getServerToken() {
            return getString("ServerToken");
        }

        public void setFirstTalk(boolean isFirstTalk) {
            putBoolean("isFirstTalk", isFirstTalk);
        }

        public boolean isFirstTalk() {
            return getBoolean("isFirstTalk", false);
        }

        public void setReviewCancelled(boolean isReviewCancelled) {
            putBoolean("isReviewCancelled", isReviewCancelled);
        }

        public boolean isReviewCancelled() {
            return getBoolean("isReviewCancelled", false);
        }

        /**
         * Takes a boxed Long that is unboxed for putLong, so passing null throws
         * NullPointerException; reset passes 0L.
         */
        public void setReviewCancelledTime(Long time) {
            putLong("reviewCancelledTime", time);
        }

        public long getReviewCancelledTime() {
            return getLong("reviewCancelledTime", 0L);
        }

        public void setFirstTalkCancelled(boolean isFirstTalkCancelled) {
            putBoolean("isFirstTalkCancelled", isFirstTalkCancelled);
        }

        public boolean isFirstTalkCancelled() {
            return getBoolean("isFirstTalkCancelled", false);
        }

        /**
         * Same unboxing as setReviewCancelledTime; 0 is also the read default, so a reset time
         * reads the same as one never set.
         */
        public void setFirstTalkCancelledTime(Long time) {
            putLong("firstTalkCancelledTime", time);
        }

        public long getFirstTalkCancelledTime() {
            return getLong("firstTalkCancelledTime", 0L);
        }

        public void setForcedTalk(boolean isForcedTalk) {
            putBoolean("isForcedTalk", isForcedTalk);
        }

        public boolean isForcedTalk() {
            return getBoolean("isForcedTalk", false);
        }

        /**
         * Megaphone positions are stored as floats like the coordinates and read back as 0 when
         * unset.
         */
        public void setMegaphoneXpos(double xpos) {
            putDouble("megaphoneXpos", xpos);
        }

        public double getMegaphoneXpos() {
            return getDouble("megaphoneXpos", 0);
        }

        public void setMegaphoneYpos(double ypos) {
            putDouble("megaphoneYpos", ypos);
        }

        public double getMegaphoneYpos() {
            return getDouble("megaphoneYpos", 0);
        }

        public void setMegaphoneUid(String uid) {
            putString("megaphoneUid", uid);
        }

        public String getMegaphoneUid() {
            return getString("megaphoneUid");
        }

        public void setMegaphoneMsg(String msg) {
            putString("megaphoneMsg", msg);
        }

        public String getMegaphoneMsg() {
            return getString("megaphoneMsg");
        }

        public void setMegaphoneGenNickAge(String genNickAge) {
            putString("megaphoneGenNickAge", genNickAge);
        }

        public String getMegaphoneGenNickAge() {
            return getString("megaphoneGenNickAge");
        }
    }

    /**
     * Instance method because building an inner-class object needs a PrefsManager as its enclosing
     * reference.
     */
    private AppSettings createSettings(Context context)
    {
        return new AppSettings(context);
    }

    /**
     * Creates the enclosing instance first, because createSettings needs it. AppState.appContext must
     * be set before the first call. Later calls reuse the settings built then and never read the
     * context again.
     */
    public static AppSettings getSettings()
    {
        if(instance == null) {
            instance = new PrefsManager();
        }

        if(settings == null) {
            settings = instance.createSettings(AppState.appContext);
        }

        return settings;
    }

    /**
     * Private so that getSettings is the only place an enclosing instance is made.
     */
    private PrefsManager(){}

}
