/*
 * Chat list entry with string fields for nickname, age, subject, gender, profile image, chat id,
 * chat text, time and distance, plus an int message count. It is built through the full
 * constructor or field by field.
 */
package com.chat.mannam.enty;

import java.util.ArrayList;
import java.util.List;

public class DummyChatEnty extends BaseEnty {
    public String nickname;
    public String age;
    public String subject;
    public String gender;
    public String profile_img;
    public String chatid;
    public String chat;
    public String time;
    public String distance;
    public int msgCount;

    public DummyChatEnty() {
    }

    public DummyChatEnty(String nickname, String age, String subject, String gender,
                         String profile_img, String chatid, String chat, String time, String distance, int msgCount) {
        this.nickname = nickname;
        this.age = age;
        this.subject = subject;
        this.gender = gender;
        this.profile_img = profile_img;
        this.chatid = chatid;
        this.chat = chat;
        this.time = time;
        this.distance = distance;
        this.msgCount = msgCount;
    }

    /**
     * Static and shared across calls: getDummyList adds each requested count, so two calls of 20
     * leave it at 40.
     */
    private static int count = 0;

    public static List<DummyChatEnty> getDummyList(int count, boolean increase) {
        List<DummyChatEnty> dummyList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
        }

        DummyChatEnty.count += count;

        return dummyList;
    }
}
