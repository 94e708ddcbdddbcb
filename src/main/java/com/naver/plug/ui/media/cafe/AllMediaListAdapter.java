/*
 * Lays a flat media sequence out as rows of columnCount cells and keeps one selected item
 * highlighted, repainting through notifyDataSetChanged when the selection changes. Data access and
 * taps go through protected hooks (itemCount, item, url, isVideo, click, articleClick). The base
 * versions read a MediaDataSource, and MediaListAdapter overrides them to show lounge items.
 */
package com.naver.plug.ui.media.cafe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.image.ImageLoader;
import com.naver.plug.ui.media.MediaDataSource;
import com.naver.plug.ui.media.MediaPresenter;

/**
 * The rows of the all-media grid, columnCount images or videos each; reading them near the end of the loaded ones
 * loads the next page. The row count changes only on notifyDataSetChanged, as the list expects. A tap on an image
 * opens the viewer, on its article button the article. The cafe's media; MediaListAdapter shows the lounge's.
 */
public class AllMediaListAdapter extends BaseAdapter {
    private final Context context;
    private final int columnCount;
    private final MediaDataSource source;
    /**
     * Must be set through setPresenter before the first tap, since taps and the article button
     * call it directly.
     */
    protected MediaPresenter presenter;
    /**
     * An Object, so the cafe's ArticleMedia and the lounge's items can share one selection; cells
     * compare it with equals.
     */
    private Object selected;
    /**
     * Zero until the first notifyDataSetChanged, so the list shows nothing before then.
     */
    private int rows;

    public AllMediaListAdapter(Context context, int columnCount, MediaDataSource source) {
        this.context = context;
        this.columnCount = columnCount;
        this.source = source;
    }

    /** The presenter that hears the taps. */
    public void setPresenter(MediaPresenter presenter) {
        this.presenter = presenter;
    }

    public ArticleMedia getSelectedMedia() {
        return (ArticleMedia) selected;
    }

    public void setSelectedMedia(ArticleMedia media) {
        select(media);
    }

    protected Object selected() {
        return selected;
    }

    protected void select(Object item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last row holding
        // one item.
        rows = (itemCount() + columnCount - 1) / columnCount;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows;
    }

    @Override
    public Object getItem(int row) {
        return row;
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout line = (LinearLayout) convertView;
        // A recycled row already holds columnCount inflated cells, so only a new row is filled.
        if (line == null) {
            line = new LinearLayout(context);
            for (int column = 0; column < columnCount; column++) {
                LayoutInflater.from(context).inflate(R.layout.plug_media_item, line, true);
            }
        }
        // Cells are squares one column wide; before the parent is measured its width is 0, and
        // 120dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / columnCount : DisplayUtils.dpToPx(120);
        for (int column = 0; column < columnCount; column++) {
            View cell = line.getChildAt(column);
            cell.getLayoutParams().height = size;
            int position = row * columnCount + column;
            // Cells past the last item are made INVISIBLE rather than removed, so they keep their
            // space and the row's other cells keep their width.
            if (position >= itemCount()) {
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            Object item = item(position);
            cell.setVisibility(View.VISIBLE);
            cell.setBackgroundColor(item.equals(selected) ? SdkConfig.getTheme().color : Color.WHITE);
            ImageView image = cell.findViewById(R.id.plug_media_image);
            // Loads only when the image's tag differs from the url; clearing the image first stops
            // a recycled cell from showing the previous picture while the new one loads.
            if (!url(item).equals(image.getTag())) {
                image.setImageDrawable(null);
                ImageLoader.load(image, url(item));
            }
            cell.findViewById(R.id.plug_media_video).setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
            image.setOnClickListener(v -> click(item));
            cell.findViewById(R.id.plug_media_article).setOnClickListener(v -> {
                // The click event is sent before the presenter handles the article tap.
                presenter.sendPostClickEvent();
                articleClick(item);
            });
        }
        return line;
    }

    protected int itemCount() {
        return source.getCount();
    }

    protected Object item(int position) {
        return source.getArticleMedia(position);
    }

    protected String url(Object item) {
        return ((ArticleMedia) item).url;
    }

    protected boolean isVideo(Object item) {
        // Answers for the whole source rather than per item; MediaListAdapter decides per item.
        return source.isVideos();
    }

    protected void click(Object item) {
        presenter.onMediaClick((ArticleMedia) item);
    }

    protected void articleClick(Object item) {
        presenter.onArticleClick((ArticleMedia) item);
    }
}
