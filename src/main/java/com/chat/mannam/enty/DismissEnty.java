/*
 * Carries a list of dismissList entries, each pairing a uid with an update date.
 */
package com.chat.mannam.enty;

import java.util.List;

public class DismissEnty extends BaseEnty {

    public List<dismissList> dismissList;

    public class dismissList {
        public String uid;
        public String updateDate;
    }

}
