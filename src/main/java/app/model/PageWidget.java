/*
 * Describes one block of a page built from JSON, where the tag picks which keys are read and
 * whether nested arrays are parsed. Tags 0 and 5 also read seq and category, and category then
 * decides whether the list array goes through a ListItem parser into items or the cta array goes
 * through CtaItem.parseCtas into ctas. Tag 4 always parses list into items. The three static
 * parsers run tags 5, 0 and 6 over each element of an array, and the constructor never assigns
 * webView or layout, so they start null.
 */
package app.model;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageWidget {
    public String uniqueId, viewUid, name, icon;
    public String attr1;
    public String attr2;
    public String attr3;
    public String background;
    public WebView webView;
    public RelativeLayout layout;
    // category
    // 1 list
    // 4 cta
    public int seq, category, alpha;
    public ArrayList<ListItem> items; // elements of category 1 (list), or of tag 4
    public ArrayList<CtaItem> ctas;
    /**
     * numPage, currentPage and listCount are read only under tag 5 and default to 0 when absent or
     * null. Every other tag leaves them at 0.
     */
    public int numPage;
    public int currentPage;
    public int listCount;

    public PageWidget(JSONObject object, int tag) {
        // All tag branches share one try, so the first failing read ends parsing. Every later
        // field keeps its default, and the widget is still returned to the caller.
        try {
            if (tag == 0) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                // getInt has no isNull check here, so a missing seq throws and attr1, category,
                // items, background and alpha all stay unset for this widget.
                seq = object.getInt("seq");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                attr2 = object.isNull("attr2") ? null : object.getString("attr2");
                category = object.getInt("category");
                // Only categories 1 and 4 fill a collection, and for any other category both items
                // and ctas stay null. A category 1 object that lacks list throws here, and
                // background and alpha are lost.
                if (category == 1) {
                    items = ListItem.parseBasicItems(object.getJSONArray("list")); // list
                } else if (category == 4) {
                    ctas = CtaItem.parseCtas(object.getJSONArray("cta")); // cta
                }
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
            } else if (tag == 1) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
            } else if (tag == 2) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
            } else if (tag == 3) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                attr2 = object.isNull("attr2") ? null : object.getString("attr2");
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
            } else if (tag == 4) {
                uniqueId = object.isNull("unique_id") ? null : object.getString("unique_id");
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                // list is required under tag 4, and if it is missing the JSONException skips
                // background and alpha. Items here come from parseSectionItems rather than the
                // basic or layout parser.
                items = ListItem.parseSectionItems(object.getJSONArray("list"));
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
            } else if (tag == 5) {
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
                icon = object.isNull("icon") ? null : object.getString("icon");
                seq = object.getInt("seq");
                attr1 = object.isNull("attr1") ? null : object.getString("attr1");
                attr2 = object.isNull("attr2") ? null : object.getString("attr2");
                attr3 = object.isNull("attr3") ? null : object.getString("attr3");
                // Uses the same category switch as tag 0, but category 1 lists go through
                // parseLayoutItems instead of parseBasicItems.
                category = object.getInt("category");
                // The keys numPage and currentPage are looked up exactly as written in camelCase,
                // unlike the snake_case list_count further down.
                numPage = object.isNull("numPage") ? 0 : object.getInt("numPage");
                currentPage = object.isNull("currentPage") ? 0 : object.getInt("currentPage");
                if (category == 1) {
                    items = ListItem.parseLayoutItems(object.getJSONArray("list")); // list
                } else if (category == 4) {
                    ctas = CtaItem.parseCtas(object.getJSONArray("cta")); // cta
                }
                background = object.isNull("background") ? null : object.getString("background");
                alpha = object.isNull("alpha") ? 0 : object.getInt("alpha");
                listCount = object.isNull("list_count") ? 0 : object.getInt("list_count");
            } else if (tag == 6) {
                // Tag 6 keeps only viewUid and name, so uniqueId and all the other fields stay
                // null or 0.
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                name = object.isNull("name") ? null : object.getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each element with tag 5. An element that is not an object is skipped, so a position
     * in the result may not match its index in the array.
     */
    public static ArrayList<PageWidget> parseLayouts(JSONArray array) {
        ArrayList<PageWidget> layouts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                PageWidget layout = new PageWidget(array.getJSONObject(i), 5); // with list = 5
                layouts.add(layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return layouts;
    }

    /**
     * Builds each element with tag 0 and skips non-objects the same way. A null array throws
     * NullPointerException from length().
     */
    public static ArrayList<PageWidget> parseBasicElements(JSONArray array) {
        ArrayList<PageWidget> layouts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                PageWidget layout = new PageWidget(array.getJSONObject(i), 0);
                layouts.add(layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return layouts;
    }

    /**
     * Builds each element with tag 6, which yields widgets holding only viewUid and name.
     */
    public static ArrayList<PageWidget> parseCompactElements(JSONArray array) {
        ArrayList<PageWidget> layouts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                PageWidget layout = new PageWidget(array.getJSONObject(i), 6);
                layouts.add(layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return layouts;
    }

}
