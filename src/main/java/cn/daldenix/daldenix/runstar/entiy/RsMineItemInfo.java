/*
 * Pairs an item's int id with its name. The constructor sets both, setters can change them later,
 * and Serializable lets instances go through Java serialization.
 */
package cn.daldenix.daldenix.runstar.entiy;

import java.io.Serializable;

public class RsMineItemInfo implements Serializable {
    private int nItemID;
    private String nItemName;

    public RsMineItemInfo(int nItemID, String nItemName) {
        this.nItemID = nItemID;
        this.nItemName = nItemName;
    }

    public int getnItemID() {
        return nItemID;
    }

    public void setnItemID(int nItemID) {
        this.nItemID = nItemID;
    }

    public String getnItemName() {
        return nItemName;
    }

    public void setnItemName(String nItemName) {
        this.nItemName = nItemName;
    }
}
