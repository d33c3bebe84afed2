/*
 * Adds an imageId to the base response; toString prints only imageId.
 */
package com.chat.mannam.enty;

public class ChatImgEnty extends BaseEnty {

    public String imageId;

    @Override
    public String toString() {
        return "ChatImgEnty{" +
                "imageId='" + imageId + '\'' +
                '}';
    }
}
