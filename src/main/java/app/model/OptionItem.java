/*
 * Builds selectable options from JSON. Tag 0 reads unique_id, while tag 1 skips it but derives
 * isRequired from required. parseOptions uses tag 0 and parseOptionsWithList uses tag 1, and each
 * turns every object element of an array into one option, in order.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionItem {
    public String uniqueId, viewUid, name;
    public int price, required, maxQty, isRequired;

    public OptionItem(JSONObject object, int tag) {
        if (tag == 0) {
            try {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                price = object.isNull("price") ? 0 : object.getInt("price");
                required = object.isNull("required") ? 0 : object.getInt("required");
                // max_qty defaults to 1 when absent or null, unlike the other ints. If an earlier
                // read throws, this line is never reached and maxQty stays 0.
                maxQty = object.isNull("max_qty") ? 1 : object.getInt("max_qty");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1) {
            try {
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                price = object.isNull("price") ? 0 : object.getInt("price");
                required = object.isNull("required") ? 0 : object.getInt("required");
                maxQty = object.isNull("max_qty") ? 1 : object.getInt("max_qty");
                // isRequired is 1 only when required is exactly 1, so a required of 2 or -1 gives
                // 0. Under tag 0 isRequired is never set and stays 0 whatever required holds.
                if (required == 1) {
                    isRequired = 1;
                } else {
                    isRequired = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements that are not objects are dropped after the stack trace is printed, so the list may
     * be shorter than the array.
     */
    public static ArrayList<OptionItem> parseOptionsWithList(JSONArray array) {
        ArrayList<OptionItem> options = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                OptionItem option = new OptionItem(array.getJSONObject(i), 1);
                options.add(option);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return options;
    }

    public static ArrayList<OptionItem> parseOptions(JSONArray array) {
        ArrayList<OptionItem> options = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                OptionItem option = new OptionItem(array.getJSONObject(i), 0);
                options.add(option);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return options;
    }

}
