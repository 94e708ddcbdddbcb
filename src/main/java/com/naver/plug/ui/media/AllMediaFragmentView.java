/*
 * Hosts the all-media grid and offers view-state switches (loading, content, error, empty message,
 * title) for its presenter to call. The arguments pick the media type, and whether onViewCreated
 * builds a lounge presenter or a cafe one. That presenter's setUp runs before the adapter is
 * handed the presenter, and its start and stop follow onResume and onPause. Any change the list
 * adapter reports ends the loading and error states and sets the title again.
 */
package com.naver.plug.ui.media;

import android.app.ListFragment;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.ui.media.cafe.AllMediaListAdapter;
import com.naver.plug.ui.media.cafe.AllMediaPresenter;
import com.naver.plug.ui.media.list.MediaListPresenter;

/**
 * The all-photos or all-videos screen: a grid of the cafe's media (AllMediaPresenter) or the lounge's (MediaListPresenter)
 * under a header with the menu's name and the back and write buttons, with pull to refresh, a message when there is
 * nothing, and the error with a retry button when loading fails. The presenter does the work.
 */
public class AllMediaFragmentView extends ListFragment {
    /**
     * Built in onCreate with id -1 and no name, so the title uses the type's photos or videos
     * string while the name stays empty.
     */
    private Menu menu;
    private MediaPresenter presenter;

    /** type: "IMAGES" or "VIDEOS" (Menu.Type); lounge: the lounge's media rather than the cafe's. */
    public static AllMediaFragmentView newInstance(String type, boolean lounge) {
        AllMediaFragmentView fragment = new AllMediaFragmentView();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("lounge", lounge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = new Menu(-1, null, Menu.Type.valueOf(getArguments().getString("type")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plug_media_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only once the view exists, so getPresenter returns null before
        // onViewCreated.
        presenter = getArguments().getBoolean("lounge") ? MediaListPresenter.create(this) : AllMediaPresenter.newInstance(this);
        // The cast that follows needs setUp to have installed an AllMediaListAdapter, or its
        // subclass MediaListAdapter, as the list adapter.
        presenter.setUp();
        ((AllMediaListAdapter) getListAdapter()).setPresenter(presenter);
        findViewById(R.id.plug_media_retry).setOnClickListener(v -> {
            // With MediaPresenter's defaults, these two calls reach retryLoad and then
            // refreshList.
            presenter.onShow();
            presenter.refresh();
        });
        // The loading state lasts until the adapter reports a change or showError is called.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        showTitle();
    }

    @Override
    public void onPause() {
        // The presenter stops before the fragment's own pause, the reverse of onResume, where it
        // starts after.
        presenter.stop();
        super.onPause();
    }

    public Menu getMenu() {
        return menu;
    }

    public MediaPresenter getPresenter() {
        return presenter;
    }

    public View findViewById(int id) {
        // Works only while the fragment has a view: getView() is null before onCreateView and
        // after onDestroyView.
        return getView().findViewById(id);
    }

    /** Each change of the list shows it, as loaded: the loading and error states end. */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        super.setListAdapter(adapter);
        // Each call registers a further observer on the adapter it is given.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showContent();
                showTitle();
            }
        });
    }

    public void setEmptyMessage(int drawable, int string) {
        ((ImageView) findViewById(R.id.empty_image)).setImageResource(drawable);
        ((TextView) findViewById(R.id.empty_message)).setText(string);
    }

    public void showError(PlugError error) {
        findViewById(R.id.plug_media_loading).setVisibility(View.GONE);
        // The empty view is hidden so the nothing-here message does not show along with the error.
        getListView().getEmptyView().setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.plug_media_error_message)).setText(error.errorMessage);
        findViewById(R.id.plug_media_error).setVisibility(View.VISIBLE);
    }

    public void clearError() {
        findViewById(R.id.plug_media_error).setVisibility(View.GONE);
    }

    public void showContent() {
        findViewById(R.id.plug_media_loading).setVisibility(View.GONE);
        clearError();
    }

    public void showLoading() {
        clearError();
        findViewById(R.id.plug_media_loading).setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        // Example: an IMAGES menu with a null or empty name shows plug_media_photos, while any
        // non-empty name is shown as it is.
        String name = menu.getMenuName();
        ((TextView) findViewById(R.id.plug_media_title)).setText(!TextUtils.isEmpty(name) ? name
                : getString(menu.getType() == Menu.Type.IMAGES ? R.string.plug_media_photos : R.string.plug_media_videos));
    }
}
