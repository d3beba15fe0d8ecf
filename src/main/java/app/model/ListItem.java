/*
 * Reads list rows from a JSON array. The three public parsers differ only in the tag they pass to
 * the shared parseItems, and the tag decides whether unique_id is read.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of a list read from JSON. Tag 0 (basic) also reads unique_id; tags 4 (section) and 5
 * (layout) read what a row shows.
 */
public class ListItem {
    public String uniqueId, viewUid, name, icon;

    public ListItem(JSONObject object, int tag) {
        try {
            // Only tag 0 reads unique_id; with tags 4 and 5, uniqueId stays null.
            if (tag == 0) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
            }
            // These three keys are read for every tag; a missing or null key gives null.
            viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
            name = object.isNull("name") ? null : object.getString("name");
            icon = object.isNull("icon") ? null : object.getString("icon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries that aren't objects are skipped.
     */
    private static ArrayList<ListItem> parseItems(JSONArray array, int tag) {
        ArrayList<ListItem> items = new ArrayList<>();
        // An entry that isn't an object makes getJSONObject throw and is skipped, so an array of
        // three entries with one number among them yields two items.
        for (int i = 0; i < array.length(); i++) {
            try {
                ListItem item = new ListItem(array.getJSONObject(i), tag);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    public static ArrayList<ListItem> parseBasicItems(JSONArray array) {
        return parseItems(array, 0);
    }

    public static ArrayList<ListItem> parseSectionItems(JSONArray array) {
        return parseItems(array, 4);
    }

    public static ArrayList<ListItem> parseLayoutItems(JSONArray array) {
        return parseItems(array, 5);
    }

}
