/*
 * Builds reviews from JSON. Tag 0 reads the reviewer fields, and tag 1 also reads the list title,
 * image and view uid. parseReviews uses tag 0 and parseReviewsWithList uses tag 1, and each builds
 * one review per object element of an array, in order.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Review {
    public int type;
    public String viewUid, photo, name, comment, creationDate;
    public String listTitle, listViewUid, listImage;

    public Review(JSONObject object, int tag) {
        if (tag == 0) {
            try {
                // view_uid, photo and name are read first and without an isNull guard. A review
                // missing view_uid therefore throws before any field is set, and it is still added
                // with every field null and type 0.
                viewUid = object.getString("view_uid");
                photo = object.getString("photo");
                name = object.getString("name");
                comment = object.isNull("comment") ? null : object.getString("comment");
                // type defaults to 0 when absent or null.
                type = object.isNull("type") ? 0 : object.getInt("type");
                creationDate = object.isNull("creation_date") ? null : object.getString("creation_date");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1) {
            try {
                viewUid = object.getString("view_uid");
                photo = object.getString("photo");
                name = object.getString("name");
                comment = object.isNull("comment") ? null : object.getString("comment");
                type = object.isNull("type") ? 0 : object.getInt("type");
                creationDate = object.isNull("creation_date") ? null : object.getString("creation_date");
                // These three list fields default to null when absent, and tag 0 never reads them.
                listTitle = object.isNull("list_title") ? null : object.getString("list_title");
                listImage = object.isNull("list_image") ? null : object.getString("list_image");
                listViewUid = object.isNull("list_view_uid") ? null : object.getString("list_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements that are not JSON objects are skipped after the stack trace is printed.
     */
    public static ArrayList<Review> parseReviewsWithList(JSONArray array) {
        ArrayList<Review> reviews = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Review review = new Review(array.getJSONObject(i), 1);
                reviews.add(review);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return reviews;
    }

    /**
     * Uses tag 0, so the list fields of every returned review stay null.
     */
    public static ArrayList<Review> parseReviews(JSONArray array) {
        ArrayList<Review> reviews = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Review review = new Review(array.getJSONObject(i), 0);
                reviews.add(review);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return reviews;
    }

}
