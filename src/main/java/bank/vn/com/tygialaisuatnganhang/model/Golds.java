/*
 * Holds one element of golds.json; GetGolds sets BUY, its only field.
 */
package bank.vn.com.tygialaisuatnganhang.model;

/**
 * One day's SJC buying price, in whole thousands of VND.
 */
public class Golds {
    int BUY;

    public int getBUY() {
        return BUY;
    }

    public void setBUY(int BUY) {
        this.BUY = BUY;
    }
}
