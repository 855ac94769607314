/*
 * Downloads golds.json and keeps each element's BUY, in the server's order, as the points of the
 * SJC graph. Other keys are ignored; a missing BUY throws JSONException.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import bank.vn.com.tygialaisuatnganhang.model.Golds;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The SJC buying price of the last days, oldest first, from golds.json. */
public class GetGolds {
    public List<Golds> getGolds() throws Exception {
        JSONArray array = RatesServer.fetch("golds.json");
        List<Golds> list = new ArrayList<Golds>();
        for (int i = 0; i < array.length(); i++) {
            Golds golds = new Golds();
            golds.setBUY(array.getJSONObject(i).getInt("BUY"));
            list.add(golds);
        }
        return list;
    }
}
