/*
 * Holds one currency code and its VND selling rate as a float, with plain getters and setters that
 * store and return values unchanged.
 */
package bank.vn.com.tygialaisuatnganhang.model;

public class ERs {
    String CURRENCY;
    float VND_SELL;

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public float getVND_SELL() {
        return VND_SELL;
    }

    public void setVND_SELL(float VND_SELL) {
        this.VND_SELL = VND_SELL;
    }
}
