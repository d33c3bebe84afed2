/*
 * Adds three point counts, afterPoint, rewardPoint and eventRewardPoint, to the base response;
 * toString prints only these three.
 */
package com.chat.mannam.enty;

public class PointEnty extends BaseEnty{

    public int afterPoint;
    public int rewardPoint;
    public int eventRewardPoint;

    @Override
    public String toString() {
        return "PointEnty{" +
                "afterPoint=" + afterPoint +
                ", rewardPoint=" + rewardPoint +
                ", eventRewardPoint=" + eventRewardPoint +
                '}';
    }
}
