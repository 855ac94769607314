/*
 * Carries one exchange-rate record: a DATE and a CURRENCY as strings, and three VND prices as
 * floats for buying in cash, buying by transfer and selling. Each field has a getter and setter
 * that store and return the value unchanged, with no validation.
 */
package bank.vn.com.tygialaisuatnganhang.model;

public class ExchangeRate {
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    String DATE;
    String CURRENCY;
    float VND_BUY_CASH;
    float VND_BUY_TRANSFER;
    float VND_SELL;

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public float getVND_BUY_CASH() {
        return VND_BUY_CASH;
    }

    public void setVND_BUY_CASH(float VND_BUY_CASH) {
        this.VND_BUY_CASH = VND_BUY_CASH;
    }

    public float getVND_BUY_TRANSFER() {
        return VND_BUY_TRANSFER;
    }

    public void setVND_BUY_TRANSFER(float VND_BUY_TRANSFER) {
        this.VND_BUY_TRANSFER = VND_BUY_TRANSFER;
    }

    public float getVND_SELL() {
        return VND_SELL;
    }

    public void setVND_SELL(float VND_SELL) {
        this.VND_SELL = VND_SELL;
    }
}
