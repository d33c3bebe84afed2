/*
 * Adds an image string to the base response, and toString prints all three fields.
 */
package com.chat.mannam.enty;

public class CaptchaEnty extends BaseEnty {
    public String image;

    @Override
    public String toString() {
        return "CaptchaEnty{" +
                "responseMsgCode=" + responseMsgCode +
                ", desc='" + desc + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
