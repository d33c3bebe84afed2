/*
 * Wraps one noticeDTO holding an id, message text and creation date, all strings.
 */
package com.chat.mannam.enty;

import java.io.Serializable;

public class NoticeEnty extends BaseEnty {

    public static class noticeDTO implements Serializable {
        public String id;
        public String msg;
        public String createDate;
    }

    public noticeDTO noticeDTO;
}
