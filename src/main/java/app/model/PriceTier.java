/*
 * Builds price tiers from JSON, each pairing a greater_than threshold with a price. Tag 0 also
 * reads unique_id and view_uid, and tag 1 reads just the two numbers. parseTiers and
 * parseTiersWithList apply those tags to each object in an array and keep the array order.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceTier {
    public String uniqueId, viewUid;
    public int greaterThan, price;

    public PriceTier(JSONObject object, int tag) {
        if (tag == 0) {
            try {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                // Both numbers fall back to 0 when absent or null, so a tier missing greater_than
                // reads as a threshold of 0.
                greaterThan = object.isNull("greater_than") ? 0 : object.getInt("greater_than");
                price = object.isNull("price") ? 0 : object.getInt("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1) {
            try {
                greaterThan = object.isNull("greater_than") ? 0 : object.getInt("greater_than");
                price = object.isNull("price") ? 0 : object.getInt("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-object elements are skipped after a printed stack trace, and an empty array yields an
     * empty list.
     */
    public static ArrayList<PriceTier> parseTiersWithList(JSONArray array) {
        ArrayList<PriceTier> tiers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                PriceTier tier = new PriceTier(array.getJSONObject(i), 1);
                tiers.add(tier);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tiers;
    }

    public static ArrayList<PriceTier> parseTiers(JSONArray array) {
        ArrayList<PriceTier> tiers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                PriceTier tier = new PriceTier(array.getJSONObject(i), 0);
                tiers.add(tier);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tiers;
    }

}
