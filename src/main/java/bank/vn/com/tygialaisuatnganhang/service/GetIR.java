/*
 * Downloads ir.json and copies every key of each bank object into a HashMap, so which term keys
 * exist is decided by the server and none is checked here.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every bank's deposit rates from ir.json: one map a bank, holding "ID" and one rate a term key,
 * all as text. With an id, only that bank's map comes back; with null, every bank's.
 */
public class GetIR {
    public List<Map<String, String>> getIR(String id) throws Exception {
        JSONArray array = RatesServer.fetch("ir.json");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // With id null every bank passes. Otherwise non-matching banks are skipped, an object
            // without ID throws JSONException, and an unknown id gives an empty list rather than
            // null.
            if (id != null && !id.equals(o.getString("ID"))) continue;
            Map<String, String> bank = new HashMap<String, String>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every key is copied, ID included; the JSON key order is not kept by the HashMap.
                bank.put(key, o.getString(key));
            }
            list.add(bank);
        }
        return list;
    }
}
