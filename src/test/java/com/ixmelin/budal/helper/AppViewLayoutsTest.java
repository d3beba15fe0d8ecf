/*
 * Tests the screens AppViewActivity builds for each view uid, with the data coming over HTTP.
 * start launches the activity, and await idles the main looper until the expected view appears.
 * The tests cover each layout type, pull to refresh with sliders, clicks on list, drawer and tab
 * items, a page's paged list and call-to-action button, failed list loads, and slider wrap-around.
 * Preferences that a test needs are written before start, because the activity reads them as it
 * builds.
 */
package com.ixmelin.budal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.slider.SliderAdapter;
import app.adapter.view.DrawerAdapter;
import app.adapter.view.GridAdapter;
import app.adapter.view.ListAdapter;
import app.adapter.view.NavigationPagerAdapter;
import app.fragment.page.PageFragment;
import app.model.AppView;
import app.model.ListItem;
import app.model.PageWidget;

import com.android.volley.VolleyError;
import com.google.firebase.FirebaseApp;
import com.ixmelin.budal.R;
import com.ixmelin.budal.act.ap.AppViewActivity;
import com.ixmelin.budal.wdg.ehgv;
import com.ixmelin.budal.wdg.tl.avtl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app view screen against the stand-in server (stubs/), which Maven starts for the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppViewLayoutsTest {

    @After
    public void clearFirebase() {
        // Clears FirebaseApp so each test's application start can set it up again.
        FirebaseApp.clearInstancesForTest();
    }

    /** Idles the main looper until the condition holds, while the server answers. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // This allows up to 100 rounds of idling plus a 100 ms sleep, about ten seconds, so
        // answers from the network thread can reach the main looper. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts AppViewActivity on the app view and returns the view it shows. */
    static View start(String viewUid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppViewActivity.class).putExtra(AppViewActivity.EXTRA_VIEW_UID, viewUid);
        // setup runs create through visible, but the container gets its child only later, so start
        // waits for it.
        AppViewActivity activity = Robolectric.buildActivity(AppViewActivity.class, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.container);
        await(() -> container.getChildCount() > 0);
        return container.getChildAt(0);
    }

    static AppViewActivity activity(View view) {
        // Views built by the activity carry it as their context, so the cast recovers the
        // activity.
        return (AppViewActivity) view.getContext();
    }

    @Test
    public void everyLayoutTypeBuildsItsView() throws Exception {
        // The slider preference is written before any start, so the slider layouts show a slider.
        RuntimeEnvironment.getApplication().getSharedPreferences(DisplaySettings.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(DisplaySettings.KEY_SLIDER, true).commit();
        // home and bottom both give three tabs, placed at index 0 of the root for home and at
        // index 1 for bottom.
        for (String uid : new String[] {"home", "bottom"}) {
            View view = start(uid);
            avtl tabs = view.findViewById(R.id.navigation_layout);
            assertEquals(3, tabs.getTabCount());
            assertEquals(uid.equals("home") ? 0 : 1, ((ViewGroup) view).indexOfChild(tabs));
            assertTrue(((ViewPager) view.findViewById(R.id.navigation_pager)).getAdapter() instanceof NavigationPagerAdapter);
        }

        View drawer = start("drawer");
        // The drawer list belongs to the activity rather than the returned view, so it is looked
        // up through the activity.
        ListView drawerList = activity(drawer).findViewById(R.id.drawer_list);
        assertTrue(drawerList.getAdapter() instanceof DrawerAdapter);
        assertTrue(drawerList.getOnItemClickListener() instanceof DrawerItemListener);
        assertEquals(1, ((ViewGroup) drawer.findViewById(R.id.content_frame)).getChildCount());
        assertEquals("Budal drawer", ((TextView) activity(drawer).findViewById(R.id.drawer_header_text)).getText().toString());

        // list and list_slider use the same adapter and listener, but only the plain list keeps a
        // divider height of 1; the slider variant has 0.
        for (String uid : new String[] {"list", "list_slider"}) {
            ListView list = start(uid).findViewById(R.id.drawer_list);
            assertTrue(list.getAdapter() instanceof ListAdapter);
            assertTrue(list.getOnItemClickListener() instanceof ListItemListener);
            assertEquals(uid.equals("list") ? 1 : 0, list.getDividerHeight());
        }
        // grid shows 3 columns and grid_slider shows 2. The slider variant uses ehgv, which can
        // take the full height of its rows beside the slider.
        for (String uid : new String[] {"grid", "grid_slider"}) {
            View view = start(uid);
            GridView grid = view.findViewById(R.id.grid_list);
            assertTrue(grid.getAdapter() instanceof GridAdapter);
            assertTrue(grid.getOnItemClickListener() instanceof GridItemListener);
            assertEquals(uid.equals("grid") ? 3 : 2, grid.getNumColumns());
            if (uid.equals("grid_slider")) {
                assertTrue(grid instanceof ehgv);
                ViewPager slider = view.findViewById(R.id.slider_pager);
                // The slider gets its adapter later than the grid, so it is awaited on its own.
                await(() -> slider.getAdapter() instanceof SliderAdapter);
                View sliderLayout = view.findViewById(R.id.slider_layout);
                // The slider's height is kept at 9/16 of its width with integer division: for
                // example, 320 wide gives 180 high.
                assertEquals(sliderLayout.getWidth() * 9 / 16, sliderLayout.getLayoutParams().height);
                assertEquals(3, slider.getAdapter().getCount());
            }
        }
    }

    @Test
    public void pullToRefreshLoadsTheAppViewAgainAndStopsTheOldSlider() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(DisplaySettings.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(DisplaySettings.KEY_SLIDER, true).commit();
        // The test waits until the first slider has an adapter, so that slider is already in place
        // before the refresh.
        View first = start("list_slider");
        ViewPager oldSlider = first.findViewById(R.id.slider_pager);
        await(() -> oldSlider.getAdapter() != null);
        SwipeRefreshLayout swipe = activity(first).findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private mListener field and calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        FrameLayout container = activity(first).findViewById(R.id.container);
        // A refresh replaces the container's child with a newly built view, so the test waits for
        // a child that is different and not null.
        await(() -> container.getChildAt(0) != first && container.getChildAt(0) != null);
        assertFalse(swipe.isRefreshing());
        ViewPager newSlider = container.getChildAt(0).findViewById(R.id.slider_pager);
        // The new slider moves to item 1 by itself while the old one stays on 0, which shows that
        // the old slider no longer advances.
        await(() -> newSlider.getCurrentItem() == 1);
        assertEquals(0, oldSlider.getCurrentItem());
    }

    static boolean find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A text view counts as found when its text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void listClickOpensThePageOnTheBackStack() throws Exception {
        // For the list layout, the root view is the ListView itself.
        ListView list = (ListView) start("list");
        AppViewActivity activity = activity(list);
        // Clicking position 1 puts a PageFragment in the container and adds one back stack entry.
        // Its content loads afterwards, hence the await for its text.
        list.performItemClick(list, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        PageFragment page = (PageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> find(page.getView(), "Read the news"));
    }

    @Test
    public void drawerClickShowsThePage() throws Exception {
        View drawer = start("drawer");
        ListView drawerList = activity(drawer).findViewById(R.id.drawer_list);
        // Clicking drawer item 2 replaces the page in content_frame, which still holds a single
        // child afterwards.
        drawerList.performItemClick(drawerList, 2, 2);
        ViewGroup frame = drawer.findViewById(R.id.content_frame);
        await(() -> find(frame, "Goods"));
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void tabSelectShowsItsPageAndRecolours() throws Exception {
        View view = start("home");
        avtl tabs = view.findViewById(R.id.navigation_layout);
        // The selection goes through TabSelectListener. The selected tab's background becomes the
        // accent colour derived from white, and the other tabs stay white.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) view.findViewById(R.id.navigation_pager)).getCurrentItem());
        assertEquals(AppHelper.getAccentColor(Color.WHITE), ((ColorDrawable) tabs.getTabAt(1).getCustomView().getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) tabs.getTabAt(0).getCustomView().getBackground()).getColor());
    }

    @Test
    public void pageShowsItsListAndCtas() throws Exception {
        AppViewActivity activity = activity(start("list"));
        // The AppView and page hold only view uids. AppViewFactory builds the page content for
        // p_menu, which fills in asynchronously.
        AppView appView = new AppView(new JSONObject("{'view_uid':'list'}"), 0);
        PageWidget page = new PageWidget(new JSONObject("{'view_uid':'p_menu'}"), 6);
        ViewGroup content = (ViewGroup) AppViewFactory.create(activity, null, page, "list", appView, activity.getImageLoader());
        LinearLayout layouts = (LinearLayout) content.getChildAt(0);
        // Once loaded, the content holds three children: child 0 is the list and child 2 is the
        // call-to-action button.
        await(() -> layouts.getChildCount() == 3);
        View list = layouts.getChildAt(0);
        assertEquals("Drinks", ((TextView) list.findViewById(R.id.list_title)).getText().toString());
        android.widget.ListAdapter items = ((ehgv) list.findViewById(R.id.page_list)).getAdapter();
        assertEquals(3, items.getCount());

        // The button loads the next and last page, then hides.
        View more = list.findViewById(R.id.list_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The click shows the loading view at once. After the answer the list grows from 3 to 5
        // items, and because that was the last page, both the button and the loading view are
        // gone.
        more.performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_loading).getVisibility());
        await(() -> items.getCount() == 5);
        assertEquals("Water", ((ListItem) items.getItem(4)).name);
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list_loading).getVisibility());
        Button cta = (Button) layouts.getChildAt(2);
        assertEquals("Call us", cta.getText().toString());
        // The button opens its tel: link with ACTION_VIEW.
        cta.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tel:0101234567", opened.getDataString());
    }

    @Test
    public void failedLoadsEndLoadingAndKeepTheItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The widget is on page 1 of 2 with one item, and each failure below must leave both
        // unchanged.
        PageWidget paging = new PageWidget(new JSONObject("{'seq':1,'category':1,'currentPage':1,'numPage':2,'list':[{'name':'a'}]}"), 5);
        RelativeLayout loading = new RelativeLayout(context);
        Button more = new Button(context);
        ListResponseListener answer = new ListResponseListener(context, paging, null, 0, null, null, loading, more);
        // There are three ways to fail: an error answer, a truncated JSON body, and a network
        // error passed to ListErrorListener.
        Runnable[] failures = {
            () -> answer.onResponse("{'error':true,'message':'No page 2'}"),
            () -> answer.onResponse("{'error':false,'lists':"),
            () -> new ListErrorListener(loading, more, paging).onErrorResponse(new VolleyError("down")),
        };
        for (Runnable failure : failures) {
            // Before each failure the views are put back into the loading state, so every case
            // starts the same way.
            loading.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
            failure.run();
            // Each failure hides the loading view and shows the more button again, so another load
            // can be asked for, while the page and items stay as they were.
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals(View.VISIBLE, more.getVisibility());
            assertEquals(1, paging.currentPage);
            assertEquals(1, paging.items.size());
        }
    }

    @Test
    public void sliderWrapsToTheFirstSlide() throws Exception {
        AppViewActivity activity = activity(start("list"));
        // The slider has three slides, and AutoSlideRunnable gets the count 3.
        AppView appView = new AppView(new JSONObject("{'sliders':[{'icon':'a'},{'icon':'b'},{'icon':'c'}]}"), 0);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new SliderAdapter(activity, appView));
        AutoSlideRunnable slide = new AutoSlideRunnable(pager, appView.sliders.size());
        // Each run moves one slide forward, so 0 goes to 1. From the last slide, 2, it wraps to 0.
        slide.run();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        slide.run();
        assertEquals(0, pager.getCurrentItem());
    }
}
