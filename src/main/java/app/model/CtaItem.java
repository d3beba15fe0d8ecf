/*
 * Reads call-to-action buttons from JSON, one CtaItem per object, as label and link strings; only
 * tag 0 reads them, and any other tag leaves both null.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call-to-action button read from JSON: its label and the link it opens.
 */
public class CtaItem {
    public String label, link;

    public CtaItem(JSONObject object, int tag) {
        if (tag == 0) {
            try {
                // Missing or null keys give null rather than an exception.
                label = object.isNull("label") ? null : object.getString("label");
                link = object.isNull("link") ? null : object.getString("link");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entries that aren't objects are skipped.
     */
    public static ArrayList<CtaItem> parseCtas(JSONArray array) {
        ArrayList<CtaItem> ctas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // getJSONObject throws for an entry that isn't an object; the catch drops that
                // entry and the loop goes on with the rest, in order.
                CtaItem cta = new CtaItem(array.getJSONObject(i), 0);
                ctas.add(cta);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ctas;
    }

}
