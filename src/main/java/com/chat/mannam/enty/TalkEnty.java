/*
 * Models the talk-list response: one talkDto for the user's own post, a private list of other
 * entries, and the nested talkDtoList entry type used for both. Each entry comes from one of three
 * sources: the full constructor with server fields, getEnty for a local notice, or getDummyList
 * for generated sample entries whose timestamps step back in time. CompareDateDesc orders entries
 * newest first by updateDate. The two list accessors never return null.
 */
package com.chat.mannam.enty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import app.util.DateParser;

public class TalkEnty extends BaseEnty {

    /**
     * The user's own post, if any; getMyTalkDto wraps it in a list of zero or one element.
     */
    public TalkEnty.talkDtoList talkDto;
    /**
     * Read through talkDtoList(), which returns an empty list in place of null.
     */
    private List<TalkEnty.talkDtoList> talkDtoList;

    /**
     * One talk entry. It is either a regular post built by the full constructor (isNotice false)
     * or a notice built by getEnty.
     */
    public static class talkDtoList {

        public String uid;
        public List<Double> locations;
        public String title;
        public int gender;
        public String nickname;
        public int age;
        /**
         * Only getEnty sets isNotice and noticeMilli in the shown code, and toString prints
         * neither of them.
         */
        public boolean isNotice = false;
        public long noticeMilli = 0;
        public boolean isExistImage;
        public boolean isExistProfileImage;
        public String updateDate;
        public String createDate;
        public String fbId;
        /**
         * The full constructor sets neither txtAgeNick nor txtDistance; they stay null unless
         * assigned afterwards, and getEnty fills only txtAgeNick.
         */
        public String txtAgeNick;
        public String txtDistance;

        /**
         * 대화 이미지 파일 있으나 아직 속도로 다운로드 하지 못한 항목인지 여부
         */
        public boolean isTalkImagePending;
        /**
         * 프로필 이미지 파일 있으나 아직 속도로 다운로드 하지 못한 항목인지 여부
         */
        public boolean isProfilePending;

        @Override
        public String toString() {
            return "talkDtoList{" +
                    "uid='" + uid + '\'' +
                    ", locations=" + locations +
                    ", title='" + title + '\'' +
                    ", gender=" + gender +
                    ", nickname='" + nickname + '\'' +
                    ", age=" + age +
                    ", isExistImage=" + isExistImage +
                    ", isExistProfileImage=" + isExistProfileImage +
                    ", updateDate='" + updateDate + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", fbId='" + fbId + '\'' +
                    ", txtAgeNick='" + txtAgeNick + '\'' +
                    ", txtDistance='" + txtDistance + '\'' +
                    ", isTalkImagePending=" + isTalkImagePending +
                    ", isProfilePending=" + isProfilePending +
                    '}';
        }

        /**
         * Builds a notice entry with the text in title, the current time in noticeMilli, a fixed
         * label and gender 1. uid, locations and both dates stay null, so the entry cannot be
         * sorted with CompareDateDesc.
         */
        public static talkDtoList getEnty(String txtNotice) {
            talkDtoList talkDto = new talkDtoList();
            talkDto.isNotice = true;
            talkDto.title = txtNotice;
            talkDto.noticeMilli = System.currentTimeMillis();
            talkDto.txtAgeNick = "[여20세]영팅 관리자";
            talkDto.gender = 1;
            return talkDto;
        }

        /**
         * Stores each argument by reference; the caller's locations list is kept, not copied.
         */
        public talkDtoList(String uid, List<Double> locations, String title, int gender, String nickname, int age, boolean isExistImage, boolean isExistProfileImage, String updateDate, String createDate, String fbId, boolean isTalkImagePending, boolean isProfilePending) {
            this.uid = uid;
            this.locations = locations;
            this.title = title;
            this.gender = gender;
            this.nickname = nickname;
            this.age = age;
            this.isExistImage = isExistImage;
            this.isExistProfileImage = isExistProfileImage;
            this.updateDate = updateDate;
            this.createDate = createDate;
            this.fbId = fbId;
            this.isTalkImagePending = isTalkImagePending;
            this.isProfilePending = isProfilePending;
        }

        public talkDtoList() {

        }
    }

    /**
     * Sorts newest first by reversing the operands, item2 before item1. Both entries need a
     * non-null updateDate. The comparison is on strings, so it follows time order only when every
     * date uses the same fixed-width format.
     */
    public static class CompareDateDesc implements Comparator<talkDtoList> {

        @Override
        public int compare(talkDtoList item1, talkDtoList item2) {
            return item2.updateDate.compareTo(item1.updateDate);
        }
    }

    /**
     * A static total of the amounts requested through getDummyList, shared by every caller for the
     * life of the process.
     */
    private static int count = 0;

    /**
     * Builds amount sample entries. uid is the loop index as text, the coordinates are a fixed
     * pair, gender is 0 or 1, age is 10 to 29, and updateDate equals createDate.
     */
    public static List<TalkEnty.talkDtoList> getDummyList(int amount, boolean isPendingImages) {
        Calendar cldUpdate = Calendar.getInstance();
        List<talkDtoList> tempList = new ArrayList<>();
        Random rand = new Random();
        for (int i = 0; i < amount; i++) {
            // The subtraction is cumulative, so entry i is 10*i*(i+1) seconds before now. Entry 0
            // is at 0 s, entry 1 at 20 s, entry 2 at 60 s and entry 3 at 120 s, so the list is
            // already newest first.
            cldUpdate.add(Calendar.SECOND, -(20 * i));
            tempList.add(new talkDtoList(""+i, Arrays.asList(37.7021654, 126.7545082), "주제" + i, rand.nextInt(2), "닉네임", rand.nextInt(20) + 10, true, true, DateParser.isoFormat.format(cldUpdate.getTime()), DateParser.isoFormat.format(cldUpdate.getTime()), "", false, false) );
        }
        count += amount;
        return tempList;
    }


    /**
     * Returns a new list on every call, so adding to it does not change talkDto.
     */
    public List<TalkEnty.talkDtoList> getMyTalkDto() {
        List<TalkEnty.talkDtoList> myList = new ArrayList<>();
        if (talkDto != null) {
            myList.add(talkDto);
        }
        return myList;
    }

    /**
     * Returns the stored list itself, so a caller's edits change it. When the field is null, the
     * fresh empty list that comes back is not stored, and anything added to it is lost.
     */
    public List<TalkEnty.talkDtoList> talkDtoList() {
        return talkDtoList == null ? new ArrayList<>() : talkDtoList;
    }

    @Override
    public String toString() {
        return "TalkEnty{" +
                "talkDtoList=" + talkDtoList +
                ", talkDto=" + talkDto +
                '}';
    }
}
