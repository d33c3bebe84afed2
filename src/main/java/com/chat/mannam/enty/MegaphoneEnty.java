/*
 * Response that wraps one MegaphoneDTO: the sender's uid, a list of location doubles, the message,
 * gender, nickname and age, and register and expiry dates kept as strings.
 */
package com.chat.mannam.enty;

import java.util.List;

public class MegaphoneEnty extends BaseEnty {
    public static class MegaphoneDTO {

        public String uid;
        public List<Double> locations;
        public String msg;
        public int gender;
        public String nickname;
        public int age;
        public String registerDate;
        public String expiryDate;

        /**
         * Only the DTO has a toString; the outer response uses the inherited BaseEnty one, which
         * shows just the code and description.
         */
        @Override
        public String toString() {
            return "MegaphoneDTO{" +
                    "uid='" + uid + '\'' +
                    ", locations=" + locations +
                    ", msg='" + msg + '\'' +
                    ", gender=" + gender +
                    ", nickname='" + nickname + '\'' +
                    ", age=" + age +
                    ", registerDate=" + registerDate +
                    ", expiryDate=" + expiryDate +
                    '}';
        }
    }

    public MegaphoneDTO megaphoneDTO;
}
