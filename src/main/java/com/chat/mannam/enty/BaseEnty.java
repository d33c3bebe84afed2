/*
 * Base of the response entities here: a numeric response code and a description, extended with
 * each response's own payload.
 */
package com.chat.mannam.enty;

import java.io.Serializable;

public class BaseEnty implements Serializable {
    public int responseMsgCode;
    public String desc;

    public BaseEnty() {
    }

    @Override
    public String toString() {
        return "BaseEnty{" +
                "responseMsgCode=" + responseMsgCode +
                ", desc='" + desc + '\'' +
                '}';
    }
}
