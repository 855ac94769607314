/*
 * Downloads gold.json and builds one Gold per element in the server's order. BUY and SELL go
 * through getInt, which truncates a fractional number, and a missing field throws JSONException,
 * so no partial list is returned.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import bank.vn.com.tygialaisuatnganhang.model.Gold;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Today's gold prices, from gold.json. */
public class GetGold {
    public List<Gold> getGold() throws Exception {
        JSONArray array = RatesServer.fetch("gold.json");
        List<Gold> list = new ArrayList<Gold>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Gold gold = new Gold();
            gold.setID(o.getString("ID"));
            gold.setCONTENT(o.getString("CONTENT"));
            gold.setBUY(o.getInt("BUY"));
            gold.setSELL(o.getInt("SELL"));
            list.add(gold);
        }
        return list;
    }
}
