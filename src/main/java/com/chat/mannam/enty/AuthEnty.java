/*
 * Response entity that adds a token and a nested user profile to the base response code and
 * description. getDismissSet reduces the profile's dismiss list to a set of uids.
 */
package com.chat.mannam.enty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthEnty extends BaseEnty{

    public String token;
    public userProfile userProfile;

    /**
     * It is Serializable so the profile can travel in an Intent or Bundle, its dismissList entries
     * too.
     */
    public static class userProfile implements Serializable {
        public String uid;
        public String authPhone;
        public String accountType;
        public String nickname;
        public int gender;
        public int age;
        public String  title;
        public boolean isReview;
        public boolean isFirstTalk;
        public int point;
        public boolean isExistImage;
        public boolean isBlock;
        public String googleAccount;
        public List<DismissEnty> dismissList;
        public String loginDate;
    }


    /**
     * Nested type, not the top-level DismissEnty of this package, and refer to it as
     * AuthEnty.DismissEnty.
     */
    public static class DismissEnty implements Serializable {
        public String uid;
        public String updateDate;
    }


    /**
     * Collects each entry's uid and removes duplicates, so uids a, b, a give {a, b}. userProfile
     * and its dismissList must be non-null, or the loop throws.
     */
    public Set<String> getDismissSet() {
        List<String> dismissUids = new ArrayList<>();
        for (int i=0; i<userProfile.dismissList.size(); i++) {
            dismissUids.add( userProfile.dismissList.get(i).uid );

        }

        return new HashSet<>( dismissUids );
    }
}
