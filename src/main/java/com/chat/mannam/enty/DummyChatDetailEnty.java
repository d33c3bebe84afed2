/*
 * Chat detail entry with all-string fields: nickname, age, subject, gender, profile image, chat
 * id, chat text and time. It is built through the full constructor or field by field after the
 * empty one.
 */
package com.chat.mannam.enty;

import java.util.ArrayList;
import java.util.List;

public class DummyChatDetailEnty extends BaseEnty {
    public String nickname;
    public String age;
    public String subject;
    public String gender;
    public String profile_img;
    public String chatid;
    public String chat;
    public String time;

    public DummyChatDetailEnty() {
    }

    public DummyChatDetailEnty(String nickname, String age, String subject, String gender,
                               String profile_img, String chatid, String chat, String time) {
        this.nickname = nickname;
        this.age = age;
        this.subject = subject;
        this.gender = gender;
        this.profile_img = profile_img;
        this.chatid = chatid;
        this.chat = chat;
        this.time = time;
    }

    /**
     * Shared by every caller: each getDummyList call adds its count, so calls with 10 and then 5
     * leave it at 15.
     */
    private static int count = 0;

    public static List<DummyChatDetailEnty> getDummyList(int count, boolean increase) {
        List<DummyChatDetailEnty> dummyList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
        }

        DummyChatDetailEnty.count += count;

        return dummyList;
    }
}
