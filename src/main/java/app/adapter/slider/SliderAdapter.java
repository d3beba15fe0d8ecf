/*
 * Feeds a ViewPager one image per slide of an AppView. The slide count comes from appView.sliders,
 * and each slide is an ImageView whose icon Glide loads from the server's image path. The pager
 * adds and removes these views itself through instantiateItem and destroyItem, and matches them
 * back to positions by identity.
 */
package app.adapter.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.model.AppView;

import com.ixmelin.budal.helper.AppHelper;

/**
 * One image per slide of the AppView.
 */
public class SliderAdapter extends PagerAdapter {

    private final Context context;
    private final AppView appView;

    public SliderAdapter(Context context, AppView appView) {
        this.context = context;
        this.appView = appView;
    }

    @Override
    public int getCount() {
        return appView.sliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The icon name is appended to IMAGE_BASE_URL, so an icon "a.png" loads from the images
        // path; the placeholder shows until it arrives.
        Glide.with(context).load(AppHelper.IMAGE_BASE_URL + appView.sliders.get(position).icon)
                .apply(AppHelper.getImagePlaceholder()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
