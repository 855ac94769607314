/*
 * Downloads er.json through RatesServer and turns each array element into an ExchangeRate, keeping
 * the server's order. A missing or non-numeric field throws JSONException and ends the call, so
 * one bad element yields no list at all.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import bank.vn.com.tygialaisuatnganhang.model.ExchangeRate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Today's exchange rates, one a currency, from er.json. */
public class GetER {
    public List<ExchangeRate> getER() throws Exception {
        JSONArray array = RatesServer.fetch("er.json");
        List<ExchangeRate> list = new ArrayList<ExchangeRate>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ExchangeRate rate = new ExchangeRate();
            rate.setDATE(o.getString("DATE"));
            rate.setCURRENCY(o.getString("CURRENCY"));
            // JSON numbers are read as double and narrowed to float, so 23120.25 keeps its
            // fraction but values with more than about seven significant digits lose some.
            rate.setVND_BUY_CASH((float) o.getDouble("VND_BUY_CASH"));
            rate.setVND_BUY_TRANSFER((float) o.getDouble("VND_BUY_TRANSFER"));
            rate.setVND_SELL((float) o.getDouble("VND_SELL"));
            list.add(rate);
        }
        return list;
    }
}
