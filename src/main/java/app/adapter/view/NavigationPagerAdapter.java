/*
 * Supplies a ViewPager with one view per page of an AppView, built by AppViewFactory.create from
 * the page, the view uid and a shared ImageLoader. Each position's view is added to the container
 * when the pager asks for it and removed when the pager lets it go. The view itself serves as the
 * key the pager hands back.
 */
package app.adapter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;

import app.model.AppView;

import com.ixmelin.budal.helper.AppViewFactory;

/**
 * One page view per page of the AppView, titled with the page name.
 */
public class NavigationPagerAdapter extends PagerAdapter {

    private final Context context;
    private final AppView appView;
    private final String viewUid;
    private final ImageLoader imageLoader;

    public NavigationPagerAdapter(Context context, AppView appView, String viewUid, ImageLoader imageLoader) {
        this.context = context;
        this.appView = appView;
        this.viewUid = viewUid;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return appView.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view comes back at once and its layouts fill in when the server answers; each new
        // instantiation sends its own request.
        View view = AppViewFactory.create(context, container, appView.pages.get(position), viewUid, appView, imageLoader);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return appView.pages.get(position).name;
    }
}
