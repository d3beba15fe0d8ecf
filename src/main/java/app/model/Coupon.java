/*
 * Turns JSON objects into coupons whose fields depend on the tag. Tag 0 reads the identity, code,
 * category, type, style, value and price bounds, and tag 1 also reads payment_type and the start
 * and end dates. parseCoupons walks an array with tag 0 only, so the coupons it returns carry no
 * dates and keep paymentType at 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon {
    public String uniqueId, startDate, endDate, code;
    public int category, paymentType, type, style, value, minPrice, maxPrice;

    public Coupon(JSONObject object, int tag) {
        if (tag == 0) {
            // Fields are read in order inside one try. If type holds text that cannot become an
            // int, type through maxPrice keep 0 and the half-filled coupon is still returned.
            try {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                code = object.isNull("code") ? null : object.getString("code");
                category = object.isNull("category") ? 0 : object.getInt("category");
                type = object.isNull("type") ? 0 : object.getInt("type");
                style = object.isNull("style") ? 0 : object.getInt("style");
                value = object.isNull("value") ? 0 : object.getInt("value");
                minPrice = object.isNull("min_price") ? 0 : object.getInt("min_price");
                maxPrice = object.isNull("max_price") ? 0 : object.getInt("max_price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1) {
            try {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                code = object.isNull("code") ? null : object.getString("code");
                category = object.isNull("category") ? 0 : object.getInt("category");
                // An absent or null payment_type becomes -1 here, while tag 0 never reads it and
                // leaves 0, so the two tags report a missing payment type differently.
                paymentType = object.isNull("payment_type") ? -1 : object.getInt("payment_type");
                type = object.isNull("type") ? 0 : object.getInt("type");
                style = object.isNull("style") ? 0 : object.getInt("style");
                value = object.isNull("value") ? 0 : object.getInt("value");
                minPrice = object.isNull("min_price") ? 0 : object.getInt("min_price");
                maxPrice = object.isNull("max_price") ? 0 : object.getInt("max_price");
                // The dates are kept as raw strings and default to null when absent or null.
                startDate = object.isNull("start_date") ? null : object.getString("start_date");
                endDate = object.isNull("end_date") ? null : object.getString("end_date");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements that are not JSON objects throw in getJSONObject and are skipped after the stack
     * trace is printed. Every other element is appended in array order.
     */
    public static ArrayList<Coupon> parseCoupons(JSONArray array) {
        ArrayList<Coupon> coupons = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Coupon coupon = new Coupon(array.getJSONObject(i), 0);
                coupons.add(coupon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return coupons;
    }

}
