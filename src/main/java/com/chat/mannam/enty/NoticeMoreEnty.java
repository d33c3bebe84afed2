/*
 * Wraps one NoticeMoreDTO: id, message, creation date and a url, all strings.
 */
package com.chat.mannam.enty;

import java.io.Serializable;

public class NoticeMoreEnty extends BaseEnty {

    public static class NoticeMoreDTO implements Serializable {
        public String id;
        public String msg;
        public String createDate;
        public String url;
    }

    public NoticeMoreDTO noticeMoreDTO;
}
