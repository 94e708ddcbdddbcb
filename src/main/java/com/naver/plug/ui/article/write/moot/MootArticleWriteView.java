/*
 * Writes a new post for a lounge board, or edits one when postNo is not 0. The flow is chained:
 * onViewCreated checks login, onLoginState queues either loadPost or loadBoards, and onPost fills
 * the fields, switches boardNo to the post's board and then queues the boards load. Attachments
 * hold only newly picked files; onWriteClick builds a fresh Post that keeps the edited post's
 * photos and videos and appends the new files. MootStepwiseTaskService then reports back through
 * onProgress, onFinished or onFailed.
 */
package com.naver.plug.ui.article.write.moot;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.ui.write.attachment.UriCallback;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.cafe.util.LoginHelper;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.moot.sos.MootStepwiseTaskService;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.ui.boards.BoardSelector;
import com.naver.plug.ui.article.write.editor.event.ArticleWrittenEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing a post for a lounge board, or editing one (postNo not 0): once the member is known to be signed in,
 * the lounge's boards load (after the post to edit, whose board is kept); the board is picked with BoardSelector;
 * pictures and videos are picked in the gallery (tapping one picks its replacement). Post publishes it with
 * MootStepwiseTaskService (uploads, then the post is created or updated) and then shows it.
 */
public class MootArticleWriteView extends Fragment implements MootStepwiseTaskService.Listener {
    /**
     * Request code that onActivityResult matches to recognise a gallery result.
     */
    static final int PICK_MEDIA = 2;

    /**
     * Only files picked on this screen; the edited post's existing media are not listed here and
     * are added in onWriteClick.
     */
    private final List<ImageAttachment> attachments = new ArrayList<>();
    /**
     * The board asked for; onPost replaces it with the edited post's board, and onBoards and the
     * picker use it until a board is chosen.
     */
    private int boardNo;
    /**
     * 0 means a new post; any other value makes onLoginState load that post to edit.
     */
    private int postNo;
    /**
     * Null until onBoards finds boardNo among the lounge's boards or the user picks one.
     */
    private Board board;
    /**
     * First the post being edited, then, after onFinished, the published one that showArticle
     * opens.
     */
    private Post post;
    private UriCallback pickCallback;

    /**
     * The numbers are set on the fields directly rather than passed as fragment arguments.
     */
    public static MootArticleWriteView newInstance(int boardNo, int postNo) {
        MootArticleWriteView view = new MootArticleWriteView();
        view.boardNo = boardNo;
        view.postNo = postNo;
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plug_write, container, false);
        // Unlike the cafe screen, there is no back button here.
        view.findViewById(R.id.back).setVisibility(View.GONE);
        view.findViewById(R.id.article_write).setOnClickListener(WriteSubmitClickListener.create(this));
        view.findViewById(R.id.write_attach).setOnClickListener(WriteImageClickListener.create(this));
        // The picker preselects the chosen board, or boardNo while none is chosen; the board
        // number is a long cast to int.
        view.findViewById(R.id.write_target).setOnClickListener(v -> BoardSelector.showBoardPicker(getActivity(),
                board == null ? boardNo : (int) board.getBoardNo(), BoardSelectCallback.create(this)));
        ((TextView) view.findViewById(R.id.write_target)).setText(R.string.plug_write_choose_board);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing loads until the login state is known.
        LoginHelper.checkLogin(LoginStateCallback.create(this));
    }

    /** Closes the screen and opens the published post. */
    public void showArticle() {
        getActivity().onBackPressed();
        // Needs post set by onFinished, which queues this call.
        TabsController.showArticle(post.getPostNo());
    }

    /**
     * Like the cafe screen's redraw, except that videos get no bitmap and show an empty image.
     */
    private void refresh() {
        LinearLayout list = getView().findViewById(R.id.write_attachments);
        list.removeAllViews();
        for (ImageAttachment attachment : attachments) {
            ImageView image = new ImageView(getActivity());
            image.setId(R.id.write_attachment);
            image.setTag(attachment.getFile().getName());
            image.setImageBitmap(attachment.isVideo() ? null : BitmapFactory.decodeFile(attachment.getFile().getPath()));
            image.setOnClickListener(v -> pick(WriteUriCallback.create(this, attachment, attachments)));
            list.addView(image);
        }
    }

    private void pick(UriCallback callback) {
        pickCallback = callback;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"}), PICK_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without a URI changes nothing.
        if (requestCode == PICK_MEDIA && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            pickCallback.onUri(data.getData());
        }
    }

    private void message(int text, Object... args) {
        ((TextView) getView().findViewById(R.id.write_message)).setText(getString(text, args));
    }

    /**
     * Trimmed, so a subject of only spaces counts as empty.
     */
    private String text(int id) {
        return ((TextView) getView().findViewById(id)).getText().toString().trim();
    }

    /**
     * Call only once board is set.
     */
    private void showBoard() {
        ((TextView) getView().findViewById(R.id.write_target)).setText(board.getBoardName());
    }

    @Override
    public void onProgress(Step step, int progress, int done, int total) {
        // Video uploads are labelled "video"; other steps show a count: photo 2 of 5 at 40 gives
        // "2/5" and 40.
        message(R.string.plug_write_uploading, step == Step.VIDEO_UPLOAD ? "video" : done + "/" + total, progress);
    }

    @Override
    public void onFinished(Post post, boolean modified) {
        // Kept so showArticle can open the post that was just published.
        this.post = post;
        message(R.string.plug_write_posted);
        // Tells listeners on the bus which board gained or changed a post.
        BusProvider.post(new ArticleWrittenEvent(post.getBoardNo()));
        // Queued so the screen closes after this callback has returned.
        getView().post(ArticleShowRunnable.create(this));
    }

    @Override
    public void onFailed(String message) {
        message(R.string.plug_write_failed, message);
        // Re-enables the button that onWriteClick disabled, so the user can retry.
        getView().findViewById(R.id.article_write).setEnabled(true);
    }

    /** Loads the lounge's boards. */
    static void loadBoards(MootArticleWriteView view) {
        // The boards always come from the current lounge; failures go to onBoardsError.
        MootRequests.getBoards(SdkContext.getLounge().getLoungeId(), BoardsResponseListener.create(view), BoardErrorHandler.get());
    }

    /** The boards: the one asked for is picked. */
    static void onBoards(MootArticleWriteView view, MootResponses.MootBoards boards) {
        for (Board board : boards.data) {
            // Only the first match is taken, and never over a board that is already chosen, so a
            // board picked earlier stays.
            if (board.getBoardNo() == view.boardNo && view.board == null) {
                view.board = board;
                view.showBoard();
            }
        }
    }

    /** The post to edit: its board (the boards load then), subject and text; its photos and videos stay. */
    static void onPost(MootArticleWriteView view, MootResponses.MootBoardPostResponse response) {
        // boardNo switches to the post's own board so onBoards preselects it when the boards load.
        view.post = response.data;
        view.boardNo = view.post.getBoardNo();
        ((TextView) view.getView().findViewById(R.id.write_subject)).setText(view.post.getTitle());
        ((TextView) view.getView().findViewById(R.id.write_content)).setText(view.post.getContent().text);
        // The message names the post number being edited.
        view.message(R.string.plug_write_editing, view.postNo);
        // Boards load only after the post, so boardNo is already the post's board when they
        // arrive.
        view.getView().post(BoardLoadRunnable.create(view));
    }

    /** Signed in: the post to edit loads, or else the boards; signed out: nothing can be written. */
    static void onLoginState(MootArticleWriteView view, boolean login) {
        // When signed out, posting stays disabled for the life of the screen.
        if (!login) {
            view.message(R.string.plug_write_login);
            view.getView().findViewById(R.id.article_write).setEnabled(false);
            return;
        }
        // Editing loads the post first, and onPost then loads the boards; a new post loads the
        // boards directly.
        view.getView().post(view.postNo != 0 ? PostLoadRunnable.create(view) : BoardLoadRunnable.create(view));
    }

    /** Replaces an attached picture with the one picked. */
    static void replaceAttachment(MootArticleWriteView view, ImageAttachment attachment, List attachments, Uri uri) {
        try {
            // ImageAttachment.from runs before set, so a failed read keeps the old attachment; the
            // redraw here runs at once, not queued.
            attachments.set(attachments.indexOf(attachment), ImageAttachment.from(view.getActivity(), uri));
            view.refresh();
        } catch (IOException e) {
            view.message(R.string.plug_write_attach_failed, String.valueOf(e));
        }
    }

    static void setBoard(MootArticleWriteView view, Board board) {
        view.board = board;
        view.showBoard();
    }

    /** Attaches the picture (or video) picked. */
    static void attach(MootArticleWriteView view, Uri uri) {
        try {
            view.attachments.add(ImageAttachment.from(view.getActivity(), uri));
            view.refresh();
        } catch (IOException e) {
            view.message(R.string.plug_write_attach_failed, String.valueOf(e));
        }
    }

    /** Loads the post to edit. */
    static void loadPost(MootArticleWriteView view) {
        MootRequests.getPost(SdkContext.getLounge().getLoungeId(), view.postNo, BoardPostResponseListener.create(view),
                PostErrorHandler.create(view));
    }

    static void onImageClick(MootArticleWriteView view, View button) {
        view.pick(WriteImageCallback.create(view));
    }

    /** Post: checks the board and the subject, then publishes the post (a copy of the one edited). */
    static void onWriteClick(MootArticleWriteView view, View button) {
        // A board numbered 0 counts as no board.
        if (view.board == null || view.board.getBoardNo() == 0) {
            view.message(R.string.plug_write_choose_board);
            return;
        }
        if (view.text(R.id.write_subject).isEmpty()) {
            view.message(R.string.plug_write_no_subject);
            return;
        }
        // A new Post is built each time; when editing, only the number and the existing photos and
        // videos are copied from the loaded post.
        Post post = new Post();
        Post.Content content = new Post.Content();
        content.photos = new ArrayList<>();
        content.videos = new ArrayList<>();
        if (view.post != null) {
            post.setPostNo(view.post.getPostNo());
            Post.Content edited = view.post.getContent();
            // Missing lists count as empty. Example: an edited post with 2 photos, plus a new
            // photo and a new video, sends 3 photos and 1 video.
            content.photos.addAll(edited.photos != null ? edited.photos : new ArrayList<>());
            content.videos.addAll(edited.videos != null ? edited.videos : new ArrayList<>());
        }
        post.setLoungeNo(view.board.getLoungeId());
        post.setBoardNo((int) view.board.getBoardNo());
        post.setTitle(view.text(R.id.write_subject));
        content.text = view.text(R.id.write_content);
        // New files go after the existing media, each by its local path, split by isVideo.
        for (ImageAttachment attachment : view.attachments) {
            if (attachment.isVideo()) {
                content.videos.add(new Post.Content.Video(attachment.getFile().getPath()));
            } else {
                content.photos.add(new Post.Content.Photo(attachment.getFile().getPath()));
            }
        }
        post.setContent(content);
        // Disabled until onFailed; on success the screen closes.
        button.setEnabled(false);
        view.message(R.string.plug_write_posting);
        // A new service runs each publish, reporting to this view, for the current user.
        new MootStepwiseTaskService(view).start(post, SdkContext.getUserId());
    }

    /** The boards could not be loaded. */
    static void onBoardsError(PlugError error) {
        // Uses the SDK's context, so no view is needed to show it.
        Toast.makeText(SdkEnvironment.getContext(), error.errorMessage, Toast.LENGTH_SHORT).show();
    }

    /** The post to edit could not be loaded. */
    static void onPostError(MootArticleWriteView view, PlugError error) {
        view.message(R.string.plug_write_load_failed, error.errorMessage);
        // Without the post there is nothing to edit, so posting is turned off.
        view.getView().findViewById(R.id.article_write).setEnabled(false);
    }
}
