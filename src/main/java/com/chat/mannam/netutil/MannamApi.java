/*
 * Wraps the app's server endpoints in one singleton built on NetBase. Each method packs its
 * arguments into a JSON object, multipart RequestParams or a query string, adding session values
 * from AppState.prefs such as the server token and auth uid. It then passes the HTTP method,
 * relative path, body and result class to the inherited request call, which answers through the
 * ResponseCallback. The shared client is configured only inside getInstance, so callers get the
 * object there before any call. Most JSON-building methods turn any exception into onResult(false,
 * null); methods without a try let exceptions reach the caller.
 */
package com.chat.mannam.netutil;

import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.enty.CaptchaEnty;
import com.chat.mannam.enty.ChatImgEnty;
import com.chat.mannam.enty.ConfigEnty;
import com.chat.mannam.enty.MegaphoneEnty;
import com.chat.mannam.enty.MessageSendEnty;
import com.chat.mannam.enty.NoticeMoreEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.enty.PurchaseRequestEnty;
import com.chat.mannam.enty.TalkEnty;
import com.chat.mannam.enty.VersionEnty;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.util.AppState;

public class MannamApi extends NetBase{
	private static MannamApi instance;
	/**
	 * Milliseconds, so 30000 is 30 seconds, applied to the shared client in getInstance.
	 */
	private static int timeout = 30000;
	/**
	 * Lazily creates the singleton and configures the inherited static client on that first call
	 * only; later calls return the same object and leave the client untouched.
	 */
	public static MannamApi getInstance(){
		if (instance == null){
			instance = new MannamApi();
			// Zero retries, so a failed request is reported once rather than repeated; in this
			// client library the second argument is the pause between retries, while setTimeout
			// below sets the connect and response timeouts to 30 s.
			client.setMaxRetriesAndTimeout(0, timeout);
			client.setTimeout(timeout);
			// With URL encoding off, paths and query strings go out exactly as concatenated here,
			// which is why deleteMessage encodes its id itself before building the path.
			client.setURLEncodingEnabled(false);
		}
		return instance;
	}

	/**
	 * The try turns a failure while issuing the request into onResult(false, null) instead of an
	 * exception for the caller.
	 */
	public void getMegaphone(ResponseCallback<MegaphoneEnty> callback) {
		try {
			request(HttpMethod.GET, "megaphone", callback, MegaphoneEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	/**
	 * No try here, unlike getMegaphone, so an exception thrown while issuing this bodiless POST
	 * reaches the caller.
	 */
	public void getReviewPoint(ResponseCallback<PointEnty> callback){
		request(HttpMethod.POST, "review/point", callback, PointEnty.class);
	}

	/**
	 * Sends the phone and the typed code together with the auth uid stored in prefs, the same uid
	 * requestAuthNumber sends.
	 */
	public void confirmAuth(String phone, String authNumber, ResponseCallback<BaseEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("phone", phone);
			jo.put("authNumber", authNumber);
			jo.put("uid", AppState.prefs.getAuthUid());
			request(HttpMethod.POST, "auth/confirm", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	/**
	 * Body carries receivedUid, msgContentType, msg and the server token; sendNewMessage below
	 * builds the identical body and differs only in posting to message/new.
	 */
	public void sendMessage(String receivedUid, int msgContentType , String msg ,  ResponseCallback<MessageSendEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("receivedUid", receivedUid);
			jo.put("msgContentType", msgContentType);
			jo.put("msg", msg);
			jo.put("token", AppState.prefs.getServerToken());
			request(HttpMethod.POST, "message", jo, callback, MessageSendEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			 callback.onResult(false, null);
		}
	}
	
	public void sendNewMessage(String receivedUid, int msgContentType , String msg ,  ResponseCallback<MessageSendEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("receivedUid", receivedUid);
			jo.put("msgContentType", msgContentType);
			jo.put("msg", msg);
			jo.put("token", AppState.prefs.getServerToken());
			request(HttpMethod.POST, "message/new", jo, callback, MessageSendEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			 callback.onResult(false, null);
		}
	}
	
	/**
	 * Support messages always use content type 0 and carry no recipient or token field.
	 */
	public void sendSupportMessage(String msg ,  ResponseCallback<MessageSendEnty> callback) {
	    try {
	        JSONObject jo = new JSONObject();
	        jo.put("msgContentType", 0);
	        jo.put("msg", msg);
	        request(HttpMethod.POST, "support/send", jo, callback, MessageSendEnty.class);
	    } catch (Exception e) {
	        e.printStackTrace();
	        callback.onResult(false, null);
	    }
	}

	public void updateLocation(double locationX, double locationY, ResponseCallback<BaseEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("locationX", locationX);
			jo.put("locationY", locationY);
			request(HttpMethod.POST, "userprofile/location", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	public void updateProfile(int gender, String nickname, int age, String title, ResponseCallback<BaseEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("gender", gender);
			jo.put("nickname", nickname);
			jo.put("age", age);
			jo.put("title", title);
			request(HttpMethod.POST, "userprofile", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * The setting travels as a key/value pair: key TalkRefresh, and under Value the boolean
	 * converted to the string "true" or "false" rather than a JSON boolean.
	 */
	public void updateTalkRefreshSetting(boolean value , ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", AppState.prefs.getServerToken());
			jo.put("Value", value ? "true" : "false");
			jo.put("key", "TalkRefresh");
			request(HttpMethod.POST, "userprofile/setting", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * The upload helpers share one shape: the bytes are wrapped in a ByteArrayInputStream and
	 * attached as multipart field uploadedFile with a fixed file name, with no try block, so a
	 * null buffer throws NullPointerException from the stream constructor to the caller. Chat
	 * images go by PUT with strToken in the query; the talk uploads below use POST.
	 */
	public void uploadChatImage(byte[] imageBuffer, ResponseCallback<ChatImgEnty> callback){
		RequestParams params = new RequestParams();
		ByteArrayInputStream bais = new ByteArrayInputStream(imageBuffer);
		String fileName = "chat.jpg";
		params.put("uploadedFile", bais, fileName);
		request(HttpMethod.PUT, "message/imageupload?strToken="+AppState.prefs.getServerToken(), params, callback, ChatImgEnty.class);
	}
	
	/**
	 * Unlike the chat and talk uploads, the profile image and its thumbnail carry no token in the
	 * URL.
	 */
	public void uploadProfileImage(byte[] imageBuffer, ResponseCallback<BaseEnty> callback){
		RequestParams params = new RequestParams();
		ByteArrayInputStream bais = new ByteArrayInputStream(imageBuffer);
		String fileName = "profile.jpg";
		params.put("uploadedFile", bais, fileName);
		request(HttpMethod.PUT, "userprofileimage", params, callback, BaseEnty.class);
	}
	
	public void uploadProfileThumbnail(byte[] imageBuffer, ResponseCallback<BaseEnty> callback){
		RequestParams params = new RequestParams();
		ByteArrayInputStream bais = new ByteArrayInputStream(imageBuffer);
		String fileName = "profile.jpg";
		params.put("uploadedFile", bais, fileName);
		request(HttpMethod.PUT, "userprofileimage/thumbnail", params, callback, BaseEnty.class);
	}
	
	public void uploadTalkImage(byte[] imageBuffer, ResponseCallback<BaseEnty> callback){
		RequestParams params = new RequestParams();
		ByteArrayInputStream bais = new ByteArrayInputStream(imageBuffer);
		String fileName = "talk.jpg";
		params.put("uploadedFile", bais, fileName);
		request(HttpMethod.POST, "talk/imageupload?strToken="+AppState.prefs.getServerToken(), params, callback, BaseEnty.class);
	}
	
	public void uploadTalkThumbnail(byte[] imageBuffer, ResponseCallback<BaseEnty> callback){
		RequestParams params = new RequestParams();
		ByteArrayInputStream bais = new ByteArrayInputStream(imageBuffer);
		String fileName = "chat.jpg";
		params.put("uploadedFile", bais, fileName);
		request(HttpMethod.POST, "talk/thumbnailimageupload?strToken="+AppState.prefs.getServerToken(), params, callback, BaseEnty.class);
	}

	/**
	 * Copies osType, appName and currentVersion from the given entity; a null entity throws
	 * NullPointerException inside the try and is reported as onResult(false, null).
	 */
	public void checkVersion(VersionEnty enty, ResponseCallback<VersionEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("osType", enty.osType);
			jo.put("appName", enty.appName);
			jo.put("currentVersion", enty.currentVersion);
			request(HttpMethod.POST, "version", jo, callback, VersionEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * Sends every identity value the app holds: stored auth uid, Firebase uid and token, Google
	 * account, phone number and device id, plus fixed OS and app-version strings.
	 */
	public void authenticate(ResponseCallback<AuthEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("uid", AppState.prefs.getAuthUid());
			jo.put("osId", "android");
			// device id sent with a fixed "6" suffix
			jo.put("deviceUUId", AppState.getDeviceId()+"6");
			jo.put("fbId", AppState.prefs.getFireBaseUid());
			jo.put("fbToken", AppState.prefs.getFireBaseToken());
			jo.put("googleAccount", AppState.prefs.getGoogleAccount());
			jo.put("phone", AppState.getPhoneNumber());
			jo.put("appVersion", "1.1.9");
			request(HttpMethod.POST, "auth", jo, callback, AuthEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	public void blockDevices(String googleAccount, ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("googleAccount", googleAccount);
			request(HttpMethod.POST, "blockdevices", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	public void submitCaptcha(String answer, ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("Answer", answer);
			request(HttpMethod.POST, "userprofile/captcha", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	public void getConfig(ResponseCallback<ConfigEnty> callback){
		request(HttpMethod.GET, "config?app=mannam", callback, ConfigEnty.class);
	}

	public void deleteAllMessages(ResponseCallback<BaseEnty> callback){
		// DELETE with the token in the query string and no body.
		request(HttpMethod.DELETE, "message/alldelete?strToken="+AppState.prefs.getServerToken(), callback, BaseEnty.class);
	}

	/**
	 * dismissUser and reinstateUser send the same targetUid body to the dismiss path and differ
	 * only in method, DELETE here and PUT there.
	 */
	public void dismissUser(String targetUid, ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("targetUid", targetUid);
			request(HttpMethod.DELETE, "dismiss", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * Encodes the id as UTF-8 form data because the client's own encoding is off; for example a
	 * space becomes + and a slash becomes %2F, keeping the id one path segment. If encoding
	 * throws, only the stack trace is printed and the callback is never called; every Java
	 * platform supports UTF-8.
	 */
	public void deleteMessage(String messageId, ResponseCallback<BaseEnty> callback) {
		try {
			messageId = URLEncoder.encode(messageId, "utf-8");
			request(HttpMethod.DELETE, "message/"+messageId+"?strToken="+AppState.prefs.getServerToken(), callback, BaseEnty.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void deleteProfile(ResponseCallback<BaseEnty> callback) {
		request(HttpMethod.DELETE, "userprofile", callback, BaseEnty.class);
	}
	
	public void deleteProfileImage(ResponseCallback<BaseEnty> callback) {
		request(HttpMethod.DELETE, "userprofileimage", callback, BaseEnty.class);
	}
	
	public void deleteTalk(ResponseCallback<BaseEnty> callback) {
		request(HttpMethod.DELETE, "talk?strToken="+AppState.prefs.getServerToken(), callback, BaseEnty.class);
	}

	public void getMyTalkInfo(ResponseCallback<TalkEnty> callback){
		request(HttpMethod.GET, "talk/myinfo?strToken="+AppState.prefs.getServerToken(), callback, TalkEnty.class);
	}
	
	/**
	 * Page size is fixed at 50 and distance at 1000; the caller picks page index, sort type, host
	 * sex and whether imageless talks are included. These talk queries pass the token as token=
	 * where most other endpoints use strToken=.
	 */
	public void getRegionTalks(int page, int filter, int sex, boolean showNoImage, ResponseCallback<TalkEnty> callback){
		RequestParams params = new RequestParams();
		params.put("PageSize", 50);
		params.put("PageIdx", page);
		params.put("Distance", 1000);
		params.put("SortType", filter);
		params.put("TalkHostSex", sex);
		params.put("WithNonImage", showNoImage);
		request(HttpMethod.GET, "talk/region?token="+AppState.prefs.getServerToken(), params, callback, TalkEnty.class);
	}

	/**
	 * Sort type 0 and host sex 2 are fixed; the caller supplies distance and the two flags.
	 * getTalkListUpdated sends the same parameters plus UpdateDate to the same path.
	 */
	public void getTalkList(int page, int distance, boolean withNonImage , boolean isAllTalk ,  ResponseCallback<TalkEnty> callback){
		RequestParams params = new RequestParams();
		params.put("PageSize", 50);
		params.put("Distance", distance);
		params.put("SortType", 0);
		params.put("TalkHostSex", 2);
		params.put("WithNonImage" , withNonImage);
		params.put("IsAllTalk", isAllTalk);
		request(HttpMethod.GET, "talk/list?token="+AppState.prefs.getServerToken(), params, callback, TalkEnty.class);
	}
	
	public void getTalkListUpdated(int page, int distance, boolean withNonImage , boolean isAllTalk , String updateDate ,  ResponseCallback<TalkEnty> callback){
		RequestParams params = new RequestParams();
		params.put("PageSize", 50);
		params.put("Distance", distance);
		params.put("SortType", 0);
		params.put("TalkHostSex", 2);
		params.put("WithNonImage" , withNonImage);
		params.put("IsAllTalk", isAllTalk);
		params.put("UpdateDate", updateDate);
		request(HttpMethod.GET, "talk/list?token="+AppState.prefs.getServerToken(), params, callback, TalkEnty.class);
	}
	
	/**
	 * POST with the token in the query string and no body; the reply is read as a PointEnty.
	 */
	public void getEventPoints(ResponseCallback<PointEnty> callback){
		request(HttpMethod.POST, "event?strToken="+AppState.prefs.getServerToken(), callback, PointEnty.class);
	}
	
	public void getNoticeMore(ResponseCallback<NoticeMoreEnty> callback) {
		request(HttpMethod.GET, "noticemore?app=mannam", callback, NoticeMoreEnty.class);
	}

	/**
	 * Forwards the purchase data and signature unchanged, with the item id and the server token;
	 * the reply is read as a PointEnty.
	 */
	public void verifyPurchase(String purchaseData, String dataSignature, String id, ResponseCallback<PointEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", AppState.prefs.getServerToken());
			jo.put("purchaseData", purchaseData);
			jo.put("dataSignature", dataSignature);
			jo.put("id", id);
			request(HttpMethod.POST, "purchasehistory/android", jo, callback, PointEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}


	public void reinstateUser(String targetUid, ResponseCallback<BaseEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("targetUid", targetUid);
			request(HttpMethod.PUT, "dismiss", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * Sends the item id with the token, this app's package name from appContext and the fixed
	 * store name playstore by PUT; the reply is read as a PurchaseRequestEnty.
	 */
	public void reservePurchase(String itemId, ResponseCallback<PurchaseRequestEnty> callback) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", AppState.prefs.getServerToken());
			jo.put("itemId", itemId);
			jo.put("packageName", AppState.appContext.getPackageName());
			jo.put("store", "playstore");
			request(HttpMethod.PUT, "purchasehistory/reserve", jo, callback, PurchaseRequestEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}

	}

	public void reportChat(String toUid, String toNickname, String content, ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("toUid", toUid);
			jo.put("toNickname", toNickname);
			jo.put("content", content);
			request(HttpMethod.PUT, "chatreport", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}

	}

	/**
	 * Creates a talk by PUT with title and token; uploadTalk below sends the same fields plus
	 * isForcedTalk to talk/upload.
	 */
	public void createTalk(String title, ResponseCallback<PointEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("title", title);
			jo.put("token", AppState.prefs.getServerToken());
			request(HttpMethod.PUT, "talk", jo, callback, PointEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}

	}

	public void uploadTalk(String title, boolean isForcedTalk, ResponseCallback<PointEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("title", title);
			jo.put("isForcedTalk", isForcedTalk);
			jo.put("token", AppState.prefs.getServerToken());
			request(HttpMethod.PUT, "talk/upload", jo, callback, PointEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}

	}

	/**
	 * PUT on the auth path with only the token in the body, while authenticate uses POST on that
	 * same path.
	 */
	public void deactivateAuth(ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", AppState.prefs.getServerToken());
			request(HttpMethod.PUT, "auth", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}

	}

	/**
	 * Sends phone, stored auth uid, the fixed device string android and the caller's hash;
	 * confirmAuth then submits the received code with the same uid.
	 */
	public void requestAuthNumber(String phone, String hash, ResponseCallback<BaseEnty> callback){
		try {
			JSONObject jo = new JSONObject();
			jo.put("phone", phone);
			jo.put("uid", AppState.prefs.getAuthUid());
			jo.put("device", "android");
			jo.put("hash", hash);
			request(HttpMethod.POST, "auth/request", jo, callback, BaseEnty.class);
		} catch (Exception e) {
			 e.printStackTrace();
			 callback.onResult(false, null);
		}
	}

	/**
	 * Wrapped in try so a failure while issuing the request becomes onResult(false, null).
	 */
	public void getCaptcha(ResponseCallback<CaptchaEnty> callback){
	    try {
            request(HttpMethod.GET, "captcha", callback, CaptchaEnty.class);
        } catch (Exception e) {
             e.printStackTrace();
             callback.onResult(false, null);
        }
	}
}
