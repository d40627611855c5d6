/*
 * Stand-in for the game host's pay order, with the fields that the game fills in.
 */
package com.lanlatec.gamejar.bean;

import java.io.Serializable;

public class PBPayOrderInfo implements Serializable {
    public String gameName;
    public String serverId;
    public String itemName;
    public int itemNum;
    public int itemMoney;
    public String itemDescription;
    public String time;
    public String gameOrderNumber;
    public String platformName;
}
