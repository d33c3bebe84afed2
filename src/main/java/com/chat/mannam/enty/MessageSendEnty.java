/*
 * Response to sending a message. It extends PointEnty, so it also carries point counts, and adds
 * one ChannelResponse per channel, each pairing a channel id with the receiver's public profile,
 * plus the send date as a string.
 */
package com.chat.mannam.enty;

import java.util.List;

public class MessageSendEnty extends PointEnty {

    public static class ProfileEnty {
        public String uid;
        public int gender;
        public String nickname;
        public int age;
        public String title;
        /**
         * ChatEnty.getEnty reads this list only when it is non-null with exactly two entries,
         * joining them as "first|second"; otherwise location stays null.
         */
        public List<Double> locations;
        public boolean isExistImage;

        @Override
        public String toString() {
            return "ProfileEnty{" +
                    "uid='" + uid + '\'' +
                    ", gender=" + gender +
                    ", nickname='" + nickname + '\'' +
                    ", age=" + age +
                    ", title='" + title + '\'' +
                    ", locations=" + locations +
                    ", isExistImage=" + isExistImage +
                    '}';
        }
    }

    public static class ChannelResponse {
        public String channelId;
        public ProfileEnty receivedUserPublicInfoDTO;

        @Override
        public String toString() {
            return "ChannelResponse{" +
                    "channelId='" + channelId + '\'' +
                    ", receivedUserPublicInfoDTO=" + receivedUserPublicInfoDTO +
                    '}';
        }
    }

    public List<ChannelResponse> channelResponseList;
    public String sendDate;

    @Override
    public String toString() {
        // Prints the channel list and date only; the point counts and response code are left out.
        return "MessageSendEnty{" +
                "channelResponseList=" + channelResponseList +
                ", sendDate='" + sendDate + '\'' +
                '}';
    }
}
