/*
 * Builds chat messages from JSON. Only tag 0 fills fields, and parseMessages applies it to every
 * element of an array, skipping elements that are not objects.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    public int role;
    public String viewUid, content, creationDate;

    public int type;

    public Message(JSONObject object, int tag) {
        // With any tag other than 0 nothing is read, so the strings stay null and role and type
        // stay 0. A read failure stops at that field and leaves the later fields at their
        // defaults.
        try {
            if (tag == 0) {
                content = object.isNull("content") ? null : object.getString("content");
                creationDate = object.isNull("creation_date") ? null : object.getString("creation_date");
                role = object.isNull("role") ? 0 : object.getInt("role");
                type = object.isNull("type") ? 0 : object.getInt("type");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns messages in array order, and an empty array gives an empty list.
     */
    public static ArrayList<Message> parseMessages(JSONArray array) {
        ArrayList<Message> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Message message = new Message(array.getJSONObject(i), 0);
                messages.add(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messages;
    }

}
