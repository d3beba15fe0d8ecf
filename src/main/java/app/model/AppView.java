package app.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's screen as the server describes it: how it is laid out and the pages and slides it
 * shows. Pages and slides are basic PageWidgets; without them the lists stay empty.
 */
public class AppView {
    public String title, iconName, viewUid;
    // layoutType: 0 top tabs, 1 bottom tabs, 2 drawer, 4 list, 5 grid, 6 list and 7 grid with slider
    public int layoutType, style, numColumns, dividerStyle, slideInterval, selectedIndex;
    public ArrayList<PageWidget> pages = new ArrayList<>();
    public ArrayList<PageWidget> sliders = new ArrayList<>();

    /**
     * Only tag 0 reads the JSON; any other tag leaves every field at its default and both lists
     * empty.
     */
    public AppView(JSONObject object, int tag) {
        try {
            if (tag == 0) {
                // Absent or null keys give null strings rather than throwing.
                viewUid = object.isNull("view_uid") ? null : object.getString("view_uid");
                title = object.isNull("title") ? null : object.getString("title");
                iconName = object.isNull("icon") ? null : object.getString("icon");
                layoutType = object.isNull("layout_type") ? 0 : object.getInt("layout_type");
                style = object.isNull("style") ? 0 : object.getInt("style");
                // Two columns when the server gives none.
                numColumns = object.isNull("num_columns") ? 2 : object.getInt("num_columns");
                dividerStyle = object.isNull("divider_style") ? 0 : object.getInt("divider_style");
                // Seconds between slides; the slider's timer needs a positive period.
                slideInterval = object.isNull("slide_interval") ? 5 : object.getInt("slide_interval");
                // Without pages or sliders the lists stay empty, so size() never meets null.
                if (!object.isNull("pages")) {
                    pages = PageWidget.parseBasicElements(object.getJSONArray("pages"));
                }
                if (!object.isNull("sliders")) {
                    sliders = PageWidget.parseBasicElements(object.getJSONArray("sliders"));
                }
            }
        } catch (JSONException e) {
            // A wrong-typed field stops parsing there. Fields read before it keep their values;
            // the rest keep their defaults.
            e.printStackTrace();
        }
    }

}
