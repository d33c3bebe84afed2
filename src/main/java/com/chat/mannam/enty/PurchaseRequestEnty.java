/*
 * Adds an id and a type to the base response; toString prints the id but not the type.
 */
package com.chat.mannam.enty;

public class PurchaseRequestEnty extends BaseEnty {

    public String id;
    public String type;

    @Override
    public String toString() {
        return "PurchaseRequestEnty{" +
                "id='" + id + '\'' +
                '}';
    }
}
