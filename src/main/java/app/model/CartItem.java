/*
 * Builds cart entries from JSON objects, with the tag choosing which keys are read: tag 0 also
 * reads unique_id, and tag 1 leaves it null. The two static parsers walk a JSONArray, build one
 * entry per element with a fixed tag, and collect the entries in array order. Elements that are
 * not objects are skipped, so the result can be shorter than the input.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartItem {
    public String uniqueId, viewUid, name;
    /**
     * extra is not read from JSON by the constructor, so it stays 0 after construction.
     */
    public int price, quantity, extra;

    public CartItem(JSONObject object, int tag) {
        if (tag == 0) {
            // Absent or null keys fall back to null or 0. A value that cannot be read as the
            // wanted type throws, every field after it keeps its Java default, and the half-filled
            // object is still built.
            try {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                price = object.isNull("price") ? 0 : object.getInt("price");
                quantity = object.isNull("quantity") ? 0 : object.getInt("quantity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1) {
            try {
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                price = object.isNull("price") ? 0 : object.getInt("price");
                quantity = object.isNull("quantity") ? 0 : object.getInt("quantity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses tag 1, so every entry's uniqueId is null. An empty array gives an empty list, and a
     * null array makes array.length() throw NullPointerException.
     */
    public static ArrayList<CartItem> parseCartItemsWithList(JSONArray array) {
        ArrayList<CartItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                CartItem item = new CartItem(array.getJSONObject(i), 1);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Uses tag 0. Each element that getJSONObject rejects is dropped after its stack trace is
     * printed.
     */
    public static ArrayList<CartItem> parseCartItems(JSONArray array) {
        ArrayList<CartItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                CartItem item = new CartItem(array.getJSONObject(i), 0);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

}
