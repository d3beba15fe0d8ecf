/*
 * Builds the screen for an AppView inside a container. showAppView clears the container, inflates
 * a layout chosen by appView.layoutType and passes the inflated view to a setup helper, which
 * wires adapters, listeners and AppHelper colors. The drawer and fragment paths record the chosen
 * page in appView.selectedIndex and ask an AppViewActivity host to refresh its menu. The slider
 * variants delay their work: setupScrollLayout registers a SliderLayoutListener, which after a
 * layout pass calls resizeSliderLayout and then setupSlider. setupSlider pages through the slides
 * on a Timer by way of SliderTask and AutoSlideRunnable.
 */
package com.ixmelin.budal.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import app.adapter.slider.SliderAdapter;
import app.adapter.view.DrawerAdapter;
import app.adapter.view.GridAdapter;
import app.adapter.view.ListAdapter;
import app.adapter.view.NavigationPagerAdapter;
import app.model.AppView;

import com.ixmelin.budal.R;
import com.ixmelin.budal.act.ap.AppViewActivity;
import com.ixmelin.budal.wdg.ehgv;
import com.ixmelin.budal.wdg.tl.avtl;

import app.fragment.page.PageFragment;

import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

/**
 * Has no fields and only static methods, so all per-screen state lives in the AppView and the
 * views passed in.
 */
public class AppViewLayouts {

    /**
     * Configures the grid already inside the inflated view. The column count is taken directly
     * from appView.numColumns, and the scroll listener receives both the grid and the
     * SwipeRefreshLayout.
     */
    private static void setupGridView(Context context, View view, AppView appView, SwipeRefreshLayout swipeRefreshLayout) {
        GridView gridView = view.findViewById(R.id.grid_list);

        GridAdapter gridAdapter;

        // A style of 2 picks the fullscreen cell layout and 1 picks l_a_v_g_c. Any other value,
        // including 0, falls back to the no-font cell layout.
        if (appView.style == 2) {
            gridAdapter = new GridAdapter(context, R.layout.list_app_view_grid_component_fullscreen, appView);
        } else if (appView.style == 1) {
            gridAdapter = new GridAdapter(context, R.layout.l_a_v_g_c, appView);
        } else {
            gridAdapter = new GridAdapter(context, R.layout.list_app_view_grid_component_no_font, appView);
        }

        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(appView.numColumns);
        gridView.setOnItemClickListener(new GridItemListener(context, appView));
        gridView.setBackgroundColor(AppHelper.getBackgroundColor(context));
        // The pressed-item highlight is an accent color derived from the current background color,
        // the same rule the list and drawer use.
        gridView.setSelector(new ColorDrawable(AppHelper.getAccentColor(AppHelper.getBackgroundColor(context))));
        gridView.setOnScrollListener(new GridScrollListener(gridView, swipeRefreshLayout));
    }

    /**
     * The context must be an Activity whose own layout holds the drawer, toolbar, header views and
     * drawer list. Only the content frame is taken from the inflated view.
     */
    private static void setupDrawer(Context context, View view, AppView appView, ImageLoader imageLoader) {
        FrameLayout frameLayout = view.findViewById(R.id.content_frame);

        DrawerLayout drawerLayout    = ((Activity) context).findViewById(R.id.drawer_layout);
        Toolbar      toolbar         = ((Activity) context).findViewById(R.id.toolbar);
        ImageView    drawerHeaderImg = ((Activity) context).findViewById(R.id.drawer_header_icon);
        TextView     drawerHeaderTxt = ((Activity) context).findViewById(R.id.drawer_header_text);

        drawerHeaderTxt.setText(appView.title);
        // The header image URL is IMAGE_BASE_URL with iconName appended. For example, an iconName
        // of "a.png" loads the base URL followed by "a.png", and the placeholder shows while it
        // loads.
        String displayURL = AppHelper.IMAGE_BASE_URL + appView.iconName;
        Glide.with(context).load(displayURL).apply(AppHelper.getImagePlaceholder()).into(drawerHeaderImg);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle((Activity) context, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerToggle.getDrawerArrowDrawable().setColor(ContextCompat.getColor(context, R.color.colorWhite));
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        ListView leftDrawerList = ((Activity) context).findViewById(R.id.drawer_list);

        DrawerAdapter drawerAdapter = new DrawerAdapter(context, R.layout.lst_ap_viw_drw_ment, appView);
        leftDrawerList.setAdapter(drawerAdapter);

        DrawerItemListener drawerItemListener = new DrawerItemListener(context, drawerLayout, frameLayout, appView, imageLoader);

        // Shows page 0 right away, before the click listener is attached. If the view has no
        // pages, the frame stays empty.
        selectDrawerItem(context, drawerLayout, frameLayout, appView, 0, imageLoader);

        leftDrawerList.setOnItemClickListener(drawerItemListener);
        leftDrawerList.setBackgroundColor(AppHelper.getBackgroundColor(context));
        leftDrawerList.setSelector(new ColorDrawable(AppHelper.getAccentColor(AppHelper.getBackgroundColor(context))));
    }

    private static void setupNavigation(Context context, View view, AppView appView, final ImageLoader imageLoader, SwipeRefreshLayout swipeRefreshLayout) {
        avtl tabs = view.findViewById(R.id.navigation_layout);
        tabs.setBackgroundColor(AppHelper.getBackgroundColor(context));
        tabs.bind(appView);

        ViewPager viewPager            = view.findViewById(R.id.navigation_pager);
        // The adapter also receives appView.viewUid, which it passes on to the pages it builds.
        NavigationPagerAdapter adapter = new NavigationPagerAdapter(context, appView, appView.viewUid, imageLoader);

        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab selection. Selecting a tab is handled separately by
        // TabSelectListener on the next line.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabSelectListener(viewPager, appView, context, tabs));

        // getTabAt returns null when no tab exists at that index, so a view with no tabs skips the
        // initial selection.
        if (tabs.getTabAt(0) != null) {
            tabs.getTabAt(0).select();
        }

        // Paints the initial tab colors from the pager's current item. Later changes are left to
        // the listeners registered above.
        updateNavigationTabs(context, viewPager, tabs, appView);
    }

    public static void showAppView(Context context, FrameLayout container, AppView appView, ImageLoader imageLoader, SwipeRefreshLayout swipeRefreshLayout) {

        LayoutInflater inflater   = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view                 = null;

        // Clearing the container first means a repeated call replaces the previous screen instead
        // of stacking a second one.
        container.removeAllViews();

        switch (appView.layoutType) {
            case 2:
                // Inflating with a null root ignores the layout_ attributes on the XML root. The
                // view therefore gets the container's default layout parameters when it is added.
                view = inflater.inflate(R.layout.ap_view_lft, null);
                setupDrawer(context, view, appView, imageLoader);
                break;
            case 1:
                view = inflater.inflate(R.layout.ap_view_btm, null);
                setupNavigation(context, view, appView, imageLoader, swipeRefreshLayout);
                break;
            case 4:
                view = inflater.inflate(R.layout.ap_view_lst, null);
                setupList(context, view, appView, swipeRefreshLayout);
                break;
            case 5:
                view = inflater.inflate(R.layout.ap_v_grid, null);
                setupGridView(context, view, appView, swipeRefreshLayout);
                break;
            // The list layout with a slider is used only when DisplaySettings enables sliders. In
            // both branches the list is configured afterwards by setupList.
            case 6:
                if (new DisplaySettings(context).isSliderEnabled()) {
                    view = inflater.inflate(R.layout.ap_view_lst_slider, null);
                    setupScrollLayout(context, view, appView);
                } else {
                    view = inflater.inflate(R.layout.ap_view_lst, null);
                }
                setupList(context, view, appView, swipeRefreshLayout);
                break;
            // Same choice as case 6, but for the grid. setExpanded is called only on the slider
            // variant's grid, and setupGridView runs in both branches.
            case 7:
                if (new DisplaySettings(context).isSliderEnabled()) {
                    view = inflater.inflate(R.layout.ap_v_grid_slider, null);
                    setupScrollLayout(context, view, appView);
                    ehgv gridView = view.findViewById(R.id.grid_list);
                    gridView.setExpanded(true);
                } else {
                    view = inflater.inflate(R.layout.ap_v_grid, null);
                }
                setupGridView(context, view, appView, swipeRefreshLayout);
                break;
            // Type 0 and any unrecognised layoutType fall back to the top-navigation layout.
            case 0:
            default:
                view = inflater.inflate(R.layout.ap_v_top, null);
                setupNavigation(context, view, appView, imageLoader, swipeRefreshLayout);
                break;
        }

        container.addView(view);
    }

    private static void setupScrollLayout(final Context context, View view, final AppView appView) {
        final NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setBackgroundColor(AppHelper.getBackgroundColor(context));
        final RelativeLayout sliderLayout = view.findViewById(R.id.slider_layout);
        // The slider's width is only known after layout, so sizing waits for a global layout
        // callback. resizeSliderLayout removes the listener again, so the setup runs once.
        sliderLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutListener(scrollView, sliderLayout, context, view, appView));
    }

    private static void setupList(Context context, View view, AppView appView, SwipeRefreshLayout swipeRefreshLayout) {
        // In these list layouts the ListView carries the id drawer_list, not a list-specific id.
        ListView        listView         = view.findViewById(R.id.drawer_list);
        /**
         * Ability to enable/disable list divider.
         *
         * For list layout, divider is shown as a line between items.
         *
         * Here, we check the value of field to show/hide divider.
         * * 1: Divider line shown
         * * Other: Divider line hidden
         */
        if(appView.dividerStyle == 1) {
            // Draws a 1-pixel line between items. Any other dividerStyle gives a height of 0,
            // which hides the line.
            listView.setDividerHeight(1);
        } else {
            listView.setDividerHeight(0);
        }

        ListAdapter     listAdapter      = new ListAdapter(context, R.layout.l_a_v_l_c, appView);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ListItemListener(context, appView));
        listView.setBackgroundColor(AppHelper.getBackgroundColor(context));
        listView.setSelector(new ColorDrawable(AppHelper.getAccentColor(AppHelper.getBackgroundColor(context))));
        listView.setOnScrollListener(new ListScrollListener(listView, swipeRefreshLayout));
    }

    /*
     * The action of pressing an item in drawer
     */
    static void selectDrawerItem(Context context, DrawerLayout drawerLayout, FrameLayout frameLayout, AppView appView, int position, ImageLoader imageLoader) {
        // Closes an open drawer first, then always clears the frame. A position past the end, such
        // as 3 with three pages, leaves the frame empty and selectedIndex unchanged.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }

        frameLayout.removeAllViews();

        if (position < appView.pages.size()) {
            appView.selectedIndex = position;
            // Builds the page's view through AppViewFactory.create and places it in the frame. The
            // frame was emptied above, so only this page is shown.
            View pageContent = AppViewFactory.create(context, frameLayout, appView.pages.get(position), appView.viewUid, appView, imageLoader);
            frameLayout.addView(pageContent);

            // The menu is refreshed only when the host is an AppViewActivity; other hosts skip
            // this step.
            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshMenu();
            }
        }
    }

    /**
     * Expects the tab layout to hold at least appView.pages.size() tabs, because each getTabAt
     * result is dereferenced without a null check. Tabs without a custom view are skipped. For
     * example, with pager item 1 of three pages, tab 1 gets the accent color and tabs 0 and 2 get
     * the background color.
     */
    static void updateNavigationTabs(Context context, ViewPager viewPager, avtl tabs, AppView appView) {
        int selectedPosition = viewPager.getCurrentItem();
        int tabCount = appView.pages.size();

        // Loop over all tabs and set tab colors
        for (int position = 0; position < tabCount; position++) {
            View view = tabs.getTabAt(position).getCustomView();

            if (view == null) {
                continue;
            }

            if (selectedPosition == position) {
                // Selected tab background color
                view.setBackgroundColor(AppHelper.getAccentColor(AppHelper.getBackgroundColor(context)));
            } else {
                // Unselected tab background color
                view.setBackgroundColor(AppHelper.getBackgroundColor(context));
            }
        }
    }

    /**
     * Requires an AppCompatActivity context. The page fragment replaces the container's content
     * and is added to the back stack under its class name, so pressing back returns to the
     * previous content. A position past the end of appView.pages does nothing.
     */
    public static void openFragment(final Context context, final AppView appView, int position) {
        if (position < appView.pages.size()) {
            appView.selectedIndex = position;

            PageFragment fragment = PageFragment.newInstance(appView.pages.get(position), appView.viewUid, appView);

            // Replace the container's content with the fragment
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshMenu();
            }
        }
    }

    /**
     * Derives the height from the measured width with integer math. For example, a width of 1080
     * with ratios 16 and 9 gives 1080 * 9 / 16 = 607, with the fraction truncated.
     */
    static void resizeSliderLayout(ViewTreeObserver.OnGlobalLayoutListener listener, NestedScrollView scrollView, RelativeLayout sliderLayout, Context context) {
        int width  = sliderLayout.getWidth();
        int widthRatio = context.getResources().getInteger(R.integer.app_slider_layout_width_ratio);
        int heightRatio = context.getResources().getInteger(R.integer.app_slider_layout_height_ratio);
        int height = (width * heightRatio) / widthRatio;
        sliderLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Posting lets the new height take effect before the scroll view jumps back to the top.
        scrollView.post(new ScrollToTopRunnable(scrollView));
        // Releases this listener: API levels below Jelly Bean only offer the older method name.
        // Without this, every later layout pass would resize again and start another slider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            sliderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            sliderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Attaches the slider adapter and indicator, then starts automatic advancing through
     * AutoSlideRunnable until the pager leaves the window (view rebuilt or activity destroyed).
     */
    static void setupSlider(Context context, View view, AppView appView) {
        ViewPager viewPager = view.findViewById(R.id.slider_pager);
        viewPager.setAdapter(new SliderAdapter(context, appView));
        CircleIndicator indicator = view.findViewById(R.id.slider_indicator);
        indicator.setViewPager(viewPager);
        // The page count is read once here, so AutoSlideRunnable will not see slides added or
        // removed later.
        final int numPages      = appView.sliders.size();
        // The Handler binds to the looper of the thread calling this method. The task built from
        // it runs on the Timer's own background thread.
        final Handler handler   = new Handler();
        final AutoSlideRunnable slideRunnable = new AutoSlideRunnable(viewPager, numPages);
        final Timer timer = new Timer();
        SliderTask sliderTask = new SliderTask(handler, slideRunnable);

        // Advance the slideshow every slideInterval seconds.
        timer.schedule(sliderTask, 1000 * appView.slideInterval, 1000 * appView.slideInterval);
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A cancelled Timer cannot be scheduled again, so reattaching the pager does not
                // resume the slideshow.
                timer.cancel();
            }
        });
    }

    /**
     * Performs the same steps as openFragment: it records selectedIndex, replaces the container
     * with a back-stacked PageFragment and refreshes an AppViewActivity menu. It does nothing when
     * the position is out of range.
     */
    static void openFragmentForPosition(final Context context, final AppView appView, int position) {
        if (position < appView.pages.size()) {
            appView.selectedIndex = position;

            PageFragment fragment = PageFragment.newInstance(appView.pages.get(position), appView.viewUid, appView);

            // Replace the container's content with the fragment
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();

            if (context instanceof AppViewActivity) {
                ((AppViewActivity) context).refreshMenu();
            }
        }
    }
}
