package com.chat.mannam.enty;

import java.io.Serializable;
import java.util.Map;

import app.util.AppState;
import app.util.DateParser;

/**
 * This is one chat message row together with the sender's display data. _id is the only identity
 * used by equals.
 */
public class ChatEnty implements Serializable {
    public String channelId;    // 채팅방 번호
    public String otherUid;     // 대화 상대의 uid
    public int isMine;          // 메세지를 보냈나
    public int msgContentType;  // 메세지 타입
    public String msg;          // 메세지
    public long sendDate;          // 메세지 보낸 시간
    /**
     * Factories set this to 1 for incoming messages and 0 for local ones.
     */
    public int unread;          // 안읽음 여부

    public int gender;           // 성별 0:남성, 1:여성
    public String nickname;
    public String nickAge;  // 닉네임 + 연령
    /**
     * This is an X|Y pair joined by a pipe. Parsing splits on "|", so the parts must not contain
     * one.
     */
    public String location;     // 위치 X, Y 파이프|로 구분 ex) 55.1234|123.1234

    public int _id;
    public String locationString = "";

    public ChatEnty(int id) {
        this._id = id;
    }

    public ChatEnty() {
    }

    /**
     * Builds an incoming message from a push payload map, so isMine and unread are both 1. A
     * missing or non-numeric msgContentType or sendGender throws NumberFormatException.
     */
    public static ChatEnty getEnty(Map<String, String> map) {
        ChatEnty one = new ChatEnty();
        one.channelId = map.get("channelId");        // 채팅방 번호
        one.otherUid = map.get("sendUid");           // 대화 상대의 uid
        one.isMine = 1;
        one.msgContentType = Integer.valueOf( map.get("msgContentType") );   // 메세지 타입
        one.msg = map.get("msg");               // 메세지
        one.sendDate = DateParser.parseKstMillis( map.get("sendDate") );       // 메세지 보낸 시간
        one.unread = 1;
        one.gender = Integer.valueOf( map.get("sendGender") );         // 성별
        one.nickname = map.get("sendNickname");
        one.nickAge = AppState.formatNameWithAgeText(
                map.get("sendNickname"),
                map.get("sendGender"),
                map.get("sendAge") );         // 닉네임 + 연령
        // Missing coordinates become the text "null", for example "null|null", and never a null
        // field.
        one.location = map.get("sendLocationX") + "|" + map.get("sendLocationY");     // 위치 X, Y 파이프|로 구분
        return one;
    }


    /**
     * Builds a local message. gender and nickname are left at their defaults, so isMan() reports
     * true for it.
     */
    public static ChatEnty getEnty(String nickAge, String uid, double latitude, double longitude, String channelId, String date, String msg) {
        ChatEnty one = new ChatEnty();
        one.channelId = channelId;        // 채팅방 번호
        one.otherUid = uid;           // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = 0;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = DateParser.parseKstMillis( date );       // 메세지 보낸 시간
        one.unread = 0;
        one.nickAge = nickAge;         // 닉네임 + 연령
        // For example 37.5 and 127.0 give "37.5|127.0".
        one.location = latitude +"|" + longitude;     // 위치 X, Y 파이프|로 구분
        return one;
    }



    /**
     * Builds a local message from a public profile. location stays null unless exactly two
     * coordinates are present.
     */
    public static ChatEnty getEnty(MessageSendEnty.ProfileEnty userPublicInfoDTO,
                                   String targetChannelId,
                                   String date,
                                   String msg) {

        ChatEnty one = new ChatEnty();
        one.channelId = targetChannelId;        // 채팅방 번호
        one.otherUid = userPublicInfoDTO.uid;           // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = 0;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = DateParser.parseKstMillis( date );       // 메세지 보낸 시간
        one.unread = 0;
        one.gender = userPublicInfoDTO.gender;         // 성별
        one.nickname = userPublicInfoDTO.nickname;
        one.nickAge = AppState.formatNameWithAge(userPublicInfoDTO.nickname, userPublicInfoDTO.gender, userPublicInfoDTO.age);         // 닉네임 + 연령
        if (userPublicInfoDTO.locations!=null && userPublicInfoDTO.locations.size()==2)
            one.location = userPublicInfoDTO.locations.get(0).doubleValue() +"|" + userPublicInfoDTO.locations.get(1).doubleValue();     // 위치 X, Y 파이프|로 구분
        return one;
    }

    /**
     * The body is identical to the ProfileEnty overload of getEnty. Only the name differs.
     */
    public static ChatEnty getSupportEnty(MessageSendEnty.ProfileEnty userPublicInfoDTO,
                                   String targetChannelId,
                                   String date,
                                   String msg) {

        ChatEnty one = new ChatEnty();
        one.channelId = targetChannelId;        // 채팅방 번호
        one.otherUid = userPublicInfoDTO.uid;           // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = 0;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = DateParser.parseKstMillis( date );       // 메세지 보낸 시간
        one.unread = 0;
        one.gender = userPublicInfoDTO.gender;         // 성별
        one.nickname = userPublicInfoDTO.nickname;
        one.nickAge = AppState.formatNameWithAge(userPublicInfoDTO.nickname, userPublicInfoDTO.gender, userPublicInfoDTO.age);         // 닉네임 + 연령
        if (userPublicInfoDTO.locations!=null && userPublicInfoDTO.locations.size()==2)
            one.location = userPublicInfoDTO.locations.get(0).doubleValue() +"|" + userPublicInfoDTO.locations.get(1).doubleValue();     // 위치 X, Y 파이프|로 구분
        return one;
    }


    /**
     * Builds a message from a talk-list entry, copying its uid, gender and coordinates.
     */
    public static ChatEnty getEnty(TalkEnty.talkDtoList talk,
                                   String targetChannelId,
                                   String date,
                                   String msg) {

        ChatEnty one = new ChatEnty();
        one.channelId = targetChannelId;        // 채팅방 번호
        one.otherUid = talk.uid;           // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = 0;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = DateParser.parseKstMillis( date );       // 메세지 보낸 시간
        one.unread = 0;
        one.gender = talk.gender;         // 성별
        one.nickname = talk.nickname;
        one.nickAge = talk.txtAgeNick;
        if (AppState.isEmpty(one.nickAge))
            one.nickAge = AppState.formatNameWithAge(talk.nickname, talk.gender, talk.age);         // 닉네임 + 연령
        if (talk.locations!=null && talk.locations.size()==2)
            one.location = talk.locations.get(0).doubleValue() +"|" + talk.locations.get(1).doubleValue();     // 위치 X, Y 파이프|로 구분
        return one;
    }


    /**
     * Copies the partner data from an existing row. sendDate is the current device time, not a
     * server time.
     */
    public static ChatEnty getEnty(ChatEnty from, String channelId, int msgContentType, String msg) {
        ChatEnty one = new ChatEnty();
        one.channelId = channelId;     // 채팅방 번호
        one.otherUid = from.otherUid;       // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = msgContentType;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = System.currentTimeMillis();    // 메세지 보낸 시간
        one.unread = 0;
        one.gender = from.gender;         // 성별
        one.nickname = from.nickname;
        one.nickAge = from.nickAge;         // 닉네임 + 연령
        one.location = from.location;
        return one;
    }

    /**
     * Same as the overload above, but sendDate is parsed from the given string.
     */
    public static ChatEnty getEnty(ChatEnty from, String channelId, String sendDate, int msgContentType, String msg) {
        ChatEnty one = new ChatEnty();
        one.channelId = channelId;     // 채팅방 번호
        one.otherUid = from.otherUid;       // 대화 상대의 uid
        one.isMine = 0;
        one.msgContentType = msgContentType;   // 메세지 타입
        one.msg = msg;               // 메세지
        one.sendDate = DateParser.parseKstMillis( sendDate );    // 메세지 보낸 시간
        one.unread = 0;
        one.gender = from.gender;         // 성별
        one.nickname = from.nickname;
        one.nickAge = from.nickAge;         // 닉네임 + 연령
        one.location = from.location;
        return one;
    }


    /**
     * Rows compare by _id only. hashCode is not overridden, so hash-based collections may not
     * match equal rows.
     */
    public boolean equals(Object other){
        if (other instanceof ChatEnty){
            ChatEnty o = (ChatEnty) other;
            return o._id == _id;
        }
        else return false;
    }

    /**
     * Gender 0 is male, so an unset gender also counts as male.
     */
    public boolean isMan() {
        return gender == 0;
    }

    @Override
    public String toString() {
        return "ChatEnty{" +
                "_id='" + _id + "'" +
                "channelId='" + channelId + '\'' +
                ", otherUid='" + otherUid + '\'' +
                ", isMine=" + isMine +
                ", msgContentType=" + msgContentType +
                ", msg='" + msg + '\'' +
                ", sendDate=" + sendDate +
                ", unread=" + unread +
                ", gender=" + gender +
                ", nickname='" + nickname + '\'' +
                ", nickAge='" + nickAge + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
