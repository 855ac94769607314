/*
 * Downloads ers.json and keeps only CURRENCY and VND_SELL of each element, in the server's order,
 * which is the order the USD graph plots. A missing field throws JSONException, so no partial list
 * is returned.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import bank.vn.com.tygialaisuatnganhang.model.ERs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The USD selling rate of the last days, oldest first, from ers.json. */
public class GetERs {
    public List<ERs> getERs() throws Exception {
        JSONArray array = RatesServer.fetch("ers.json");
        List<ERs> list = new ArrayList<ERs>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ERs rate = new ERs();
            rate.setCURRENCY(o.getString("CURRENCY"));
            rate.setVND_SELL((float) o.getDouble("VND_SELL"));
            list.add(rate);
        }
        return list;
    }
}
