package app.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.model.AppView;
import app.model.PageWidget;

import com.ixmelin.budal.R;
import com.ixmelin.budal.helper.AppHelper;

/**
 * Rows of the AppView's pages in the given layout: the page's icon and, where the layout has a
 * text view, its name. GridAdapter and DrawerAdapter show their rows the same way.
 */
public class ListAdapter extends ArrayAdapter<PageWidget> {

    /**
     * Kept here because getView inflates the layout itself rather than through ArrayAdapter.
     */
    private final int layoutId;

    public ListAdapter(Context context, int layoutId, AppView appView) {
        // The adapter wraps appView.pages, so a row's position is that page's index in the list.
        super(context, layoutId, appView.pages);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old name and icon, so both are set again below.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        PageWidget page = getItem(position);
        TextView name = view.findViewById(R.id.item_name);
        // Layouts without item_name show only the icon.
        if (name != null) {
            name.setText(page.name);
            name.setTextColor(AppHelper.getTextColor(getContext()));
        }
        // Every row layout needs an ImageView with id item_icon; the placeholder shows until the
        // icon loads.
        Glide.with(getContext()).load(AppHelper.IMAGE_BASE_URL + page.icon).apply(AppHelper.getImagePlaceholder())
                .into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
