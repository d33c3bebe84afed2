/*
 * Adds a uid and a title to the base response; toString prints only these two.
 */
package com.chat.mannam.enty;

public class ReportTalkEnty extends BaseEnty {

    public String uid;
    public String title;

    @Override
    public String toString() {
        return "ReportTalkEnty{" +
                "uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
