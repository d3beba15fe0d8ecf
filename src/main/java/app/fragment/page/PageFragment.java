/*
 * Fragment that shows one AppView page, built the same way the pager builds its pages, through
 * AppViewFactory.create.
 */
package app.fragment.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.model.AppView;
import app.model.PageWidget;

import com.ixmelin.budal.act.ap.AppViewActivity;
import com.ixmelin.budal.helper.AppViewFactory;

/**
 * Shows one page of an AppView, opened from a list or grid.
 */
public class PageFragment extends Fragment {

    private PageWidget page;
    private String viewUid;
    private AppView appView;

    /**
     * Stores the page, view uid and AppView on the fragment for onCreateView to use.
     */
    public static PageFragment newInstance(PageWidget page, String viewUid, AppView appView) {
        PageFragment fragment = new PageFragment();
        fragment.page = page;
        fragment.viewUid = viewUid;
        fragment.appView = appView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppViewActivity; the cast fetches its ImageLoader so the page shares
        // that activity's image cache.
        return AppViewFactory.create(getActivity(), container, page, viewUid, appView, ((AppViewActivity) getActivity()).getImageLoader());
    }
}
