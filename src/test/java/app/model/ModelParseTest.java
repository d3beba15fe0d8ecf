/*
 * Checks how the app.model classes read JSON. Each parse method gets a JSONArray that mixes
 * objects with other entries, and the tests fix which entries are skipped, which fields each parse
 * variant or integer tag reads, and what defaults stand in for null or missing values.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ModelParseTest {

    /**
     * The test strings use single quotes, which the org.json parser accepts in place of double
     * quotes.
     */
    private static JSONArray array(String json) throws JSONException {
        return new JSONArray(json);
    }

    @Test
    public void cartItemsReadUniqueIdOnlyWithTagZero() throws JSONException {
        // The trailing 7 is not an object, so only one item comes out, and the null quantity must
        // read as 0.
        String json = "[{'unique_id':'u1','view_uid':'v1','name':'Tea','price':300,'quantity':null}, 7]";
        ArrayList<CartItem> items = CartItem.parseCartItems(array(json));
        assertEquals(1, items.size());
        assertEquals("u1", items.get(0).uniqueId);
        assertEquals(300, items.get(0).price);
        assertEquals(0, items.get(0).quantity);
        // The WithList variant leaves uniqueId unset but still reads the name.
        CartItem listed = CartItem.parseCartItemsWithList(array(json)).get(0);
        assertNull(listed.uniqueId);
        assertEquals("Tea", listed.name);
        // Tag 2 reads no name, even when the object has one.
        assertNull(new CartItem(new JSONObject("{'name':'x'}"), 2).name);
    }

    @Test
    public void couponTagsDifferInPaymentTypeAndDates() throws JSONException {
        String json = "{'unique_id':'c','code':'SAVE','value':10,'start_date':'2026-01-01','payment_type':2}";
        // The 'x' entry is skipped. The basic parse reads code and value but leaves paymentType at
        // 0 and startDate null.
        Coupon basic = Coupon.parseCoupons(array("[" + json + ",'x']")).get(0);
        assertEquals("SAVE", basic.code);
        assertEquals(10, basic.value);
        assertEquals(0, basic.paymentType);
        assertNull(basic.startDate);
        // Tag 1 reads payment_type and start_date. When payment_type is absent, paymentType
        // becomes -1 rather than 0.
        Coupon full = new Coupon(new JSONObject(json), 1);
        assertEquals(2, full.paymentType);
        assertEquals("2026-01-01", full.startDate);
        assertEquals(-1, new Coupon(new JSONObject("{}"), 1).paymentType);
    }

    @Test
    public void messagesSkipNonObjectsAndDefaultRole() throws JSONException {
        // The null entry is skipped, and a null role reads as 0.
        ArrayList<Message> messages = Message.parseMessages(array("[{'content':'hi','role':null,'type':3}, null]"));
        assertEquals(1, messages.size());
        assertEquals("hi", messages.get(0).content);
        assertEquals(0, messages.get(0).role);
        assertEquals(3, messages.get(0).type);
    }

    @Test
    public void optionsSetIsRequiredOnlyForExactOneWithList() throws JSONException {
        // In the WithList parse, only required equal to 1 gives isRequired 1, while required 2
        // gives 0. A missing max_qty gives maxQty 1, and 3 is read as given.
        String json = "[{'unique_id':'o','name':'Ice','required':1},{'name':'Big','required':2,'max_qty':3}]";
        ArrayList<OptionItem> listed = OptionItem.parseOptionsWithList(array(json));
        assertEquals(1, listed.get(0).isRequired);
        assertEquals(0, listed.get(1).isRequired);
        assertEquals(1, listed.get(0).maxQty);
        assertEquals(3, listed.get(1).maxQty);
        assertNull(listed.get(0).uniqueId);
        // The basic option parse keeps uniqueId but leaves isRequired at 0, even for required 1.
        OptionItem basic = OptionItem.parseOptions(array(json)).get(0);
        assertEquals("o", basic.uniqueId);
        assertEquals(0, basic.isRequired);
    }

    @Test
    public void pageWidgetsReadListsAndCtasByTag() throws JSONException {
        // Of the four entries, the number 5 is skipped, which gives three widgets. The 3 inside
        // the first list and the 'no' inside the cta array are skipped too, and the widget with a
        // list has null ctas.
        ArrayList<PageWidget> basic = PageWidget.parseBasicElements(array("["
                + "{'unique_id':'w1','seq':1,'category':1,'alpha':null,'list':[{'unique_id':'i1','view_uid':'v','name':'Row','icon':'r.png'},3]},"
                + "{'seq':2,'category':4,'cta':[{'label':'Buy','link':'http://shop'},'no']},"
                + "{'name':'NoSeq','attr1':'a','category':1,'list':[]}, 5]"));
        assertEquals(3, basic.size());
        assertEquals(1, basic.get(0).items.size());
        assertEquals("i1", basic.get(0).items.get(0).uniqueId);
        assertEquals("Row", basic.get(0).items.get(0).name);
        assertNull(basic.get(0).ctas);
        assertEquals("Buy", basic.get(1).ctas.get(0).label);
        assertEquals("http://shop", basic.get(1).ctas.get(0).link);
        assertEquals(1, basic.get(1).ctas.size());
        // A missing seq stops the read: fields after it stay unset.
        assertEquals("NoSeq", basic.get(2).name);
        assertNull(basic.get(2).attr1);
        assertNull(basic.get(2).items);

        // parseLayouts reads numPage, currentPage and list_count, but leaves uniqueId null on both
        // the widget and its items.
        PageWidget layout = PageWidget.parseLayouts(array("[{'unique_id':'w','seq':1,'category':1,"
                + "'numPage':3,'currentPage':1,'list_count':20,'list':[{'unique_id':'i','name':'L'}]}]")).get(0);
        assertNull(layout.uniqueId);
        assertNull(layout.items.get(0).uniqueId);
        assertEquals("L", layout.items.get(0).name);
        assertEquals(3, layout.numPage);
        assertEquals(1, layout.currentPage);
        assertEquals(20, layout.listCount);

        // Tag 4 reads alpha and the list items, but leaves the items' uniqueId null.
        PageWidget section = new PageWidget(new JSONObject("{'category':9,'list':[{'unique_id':'s','name':'S'}],'alpha':5}"), 4);
        assertNull(section.items.get(0).uniqueId);
        assertEquals("S", section.items.get(0).name);
        assertEquals(5, section.alpha);
        assertNull(new PageWidget(new JSONObject("{'name':'n','alpha':5}"), 4).background);

        // The compact parse reads name but leaves icon null, even though icon is present.
        PageWidget compact = PageWidget.parseCompactElements(array("[{'view_uid':'v','name':'C','icon':'i'}]")).get(0);
        assertEquals("C", compact.name);
        assertNull(compact.icon);
    }

    @Test
    public void priceTiersCarryIdsOnlyWithoutList() throws JSONException {
        // The true entry is not an object, and a null price reads as 0.
        String json = "[{'unique_id':'t','view_uid':'v','greater_than':1000,'price':null}, true]";
        PriceTier tier = PriceTier.parseTiers(array(json)).get(0);
        assertEquals("t", tier.uniqueId);
        assertEquals(1000, tier.greaterThan);
        assertEquals(0, tier.price);
        // The WithList parse also drops the true entry, but leaves uniqueId null.
        ArrayList<PriceTier> listed = PriceTier.parseTiersWithList(array(json));
        assertEquals(1, listed.size());
        assertNull(listed.get(0).uniqueId);
    }

    @Test
    public void reviewsNeedViewUidPhotoAndName() throws JSONException {
        // The second review has no photo, so the WithList parse leaves its name and comment null
        // even though both are in the JSON.
        String json = "[{'view_uid':'v','photo':'p','name':'Ann','comment':'ok','list_title':'Shop'},"
                + "{'view_uid':'v','name':'NoPhoto','comment':'lost'}]";
        ArrayList<Review> listed = Review.parseReviewsWithList(array(json));
        assertEquals("Shop", listed.get(0).listTitle);
        assertEquals("ok", listed.get(0).comment);
        assertNull(listed.get(1).name);
        assertNull(listed.get(1).comment);
        // The basic parse reads name but never list_title.
        ArrayList<Review> basic = Review.parseReviews(array(json));
        assertEquals("Ann", basic.get(0).name);
        assertNull(basic.get(0).listTitle);
    }
}
