package com.naver.plug.ui.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.viewer.source.MediaSource;
import com.naver.plug.cafe.util.image.ImageLoader;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.MediaPresenter;

/**
 * The full-screen viewer of the cafe's all-media grid: one image (or video still) at a time, paged with previous and
 * next. Reading media near the end of the loaded ones loads more, and the viewer follows as they arrive. The grid it
 * was opened from is told which one is shown, so that it scrolls along.
 */
public class MediaViewerDialog extends DialogFragment {

    public enum From {
        ALL_MEDIA
    }

    private Context opener;
    private From from;
    private MediaSource source;
    private int position;
    private View root;

    public static MediaViewerDialog newInstance(Context context, From from, MediaSource source, int position) {
        MediaViewerDialog dialog = new MediaViewerDialog();
        dialog.source = source;
        dialog.open(context, from, position);
        return dialog;
    }

    void open(Context context, From from, int position) {
        this.opener = context;
        this.from = from;
        this.position = position;
    }

    /** The screen that opened the viewer. */
    public Context getOpener() {
        return opener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (opener == null) {
            // restored by the framework when its activity was recreated, without the media it showed: it closes
            setShowsDialog(false);
            dismiss();
            return null;
        }
        root = inflater.inflate(R.layout.plug_media_viewer, container, false);
        root.findViewById(R.id.plug_media_viewer_close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.plug_media_viewer_previous).setOnClickListener(v -> show(position - 1));
        root.findViewById(R.id.plug_media_viewer_next).setOnClickListener(v -> show(position + 1));
        listen(() -> show(position));
        show(position);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (opener != null) {
            listen(null);
        }
        super.onDestroyView();
    }

    private void show(int at) {
        position = Math.max(0, Math.min(at, count() - 1));
        ImageView image = root.findViewById(R.id.plug_media_viewer_image);
        String url = url(position);
        if (url != null && !url.equals(image.getTag())) {
            ImageLoader.load(image, url);
        }
        ((TextView) root.findViewById(R.id.plug_media_viewer_position)).setText((position + 1) + " / " + count());
        root.findViewById(R.id.plug_media_viewer_previous).setEnabled(position > 0);
        root.findViewById(R.id.plug_media_viewer_next).setEnabled(position < count() - 1);
        if (from == From.ALL_MEDIA && getFragmentManager() != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof AllMediaFragmentView) {
                    select(((AllMediaFragmentView) fragment).getPresenter(), position);
                }
            }
        }
    }

    int count() {
        return source.getCount();
    }

    String url(int position) {
        return source.getMedia(position).url;
    }

    void listen(Runnable changed) {
        source.setOnChangedListener(changed == null ? null : changed::run);
    }

    void select(MediaPresenter presenter, int position) {
        presenter.onMediaSelected(source.getMedia(position));
    }
}
