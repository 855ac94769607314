/*
 * Holds one element of gold.json as GetGold fills it, one setter a JSON field. The fields have
 * package access, so other model classes could also set them directly.
 */
package bank.vn.com.tygialaisuatnganhang.model;

/**
 * Today's prices of one kind of gold (ID such as SJC) of one fineness (CONTENT such as "99.99").
 * BUY and SELL are in whole thousands of VND.
 */
public class Gold {
    String ID;
    String CONTENT;
    /**
     * Plain ints: GetGold reads them with getInt, which drops any fraction in the JSON.
     */
    int BUY;
    int SELL;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public int getBUY() {
        return BUY;
    }

    public void setBUY(int BUY) {
        this.BUY = BUY;
    }

    public int getSELL() {
        return SELL;
    }

    public void setSELL(int SELL) {
        this.SELL = SELL;
    }
}
