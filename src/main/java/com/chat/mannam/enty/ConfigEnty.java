/*
 * Holds app settings returned with the base response: a CDN url, separate image paths for profile,
 * talk, message and thumbnail images, and a notice message. It also carries per-platform review
 * flags with their messages for Android and iOS, and toString lists all of these but not
 * responseMsgCode or desc.
 */
package com.chat.mannam.enty;

public class ConfigEnty extends BaseEnty {
    public String cdn_Url;
    public String profileImagePath;
    public String talkImagePath;
    public String messageImagePath;
    public String thumbnailImagePath;
    public String noticeMsg;
    public boolean showReviewAndroid;
    public boolean showReviewIos;
    public String showReviewAndroidMessage;
    public String showReviewIosMessage;

    @Override
    public String toString() {
        return "ConfigEnty{" +
                "cdn_Url='" + cdn_Url + '\'' +
                ", profileImagePath='" + profileImagePath + '\'' +
                ", talkImagePath='" + talkImagePath + '\'' +
                ", messageImagePath='" + messageImagePath + '\'' +
                ", thumbnailImagePath='" + thumbnailImagePath + '\'' +
                ", noticeMsg='" + noticeMsg + '\'' +
                ", showReviewAndroid=" + showReviewAndroid +
                ", showReviewIos=" + showReviewIos +
                ", showReviewAndroidMessage='" + showReviewAndroidMessage + '\'' +
                ", showReviewIosMessage='" + showReviewIosMessage + '\'' +
                '}';
    }
}
