/*
 * The cafe's article writing screen is a fragment whose clicks, picks and requests run through
 * static helpers taking the view. Picking a menu and attaching pictures only change the fields
 * menu, menus and attachments, and refresh redraws the thumbnails from attachments. onWriteClick
 * checks the menu and subject, disables the button and queues the post, which builds a JSON body
 * with each picture Base64-encoded. A gallery pick goes through pick, which stores the callback
 * that onActivityResult later hands the URI to.
 */
package com.naver.plug.ui.article.write.cafe;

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

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.MenuSelector;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.ui.write.attachment.UriCallback;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Writing an article for the cafe: the menu it goes to (picked from the menus the member can write in), a
 * subject, its text and pictures (each picked in the gallery; tapping one picks its replacement). Post sends it
 * all to the cafe (POST /cafe/articles) and opens the written article; back leaves without posting.
 */
public class CafeArticleWriteView extends Fragment {
    /**
     * Request code that onActivityResult matches to recognise a gallery result.
     */
    static final int PICK_IMAGE = 1;

    /**
     * The order here is both the thumbnail order and the order of the images array sent on post.
     */
    private final List<ImageAttachment> attachments = new ArrayList<>();
    /**
     * Empty until loadMenus succeeds; the menu selector is shown with whatever this list holds at
     * tap time.
     */
    List<Menu> menus = new ArrayList<>();
    /**
     * Null until a menu is picked; onWriteClick will not post while it is null.
     */
    private Menu menu;
    /**
     * Only one pick is pending at a time; a new pick replaces the callback, so the result always
     * goes to the latest one.
     */
    private UriCallback pickCallback;

    public static CafeArticleWriteView newInstance() {
        return new CafeArticleWriteView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plug_write, container, false);
        view.findViewById(R.id.back).setOnClickListener(ArticleBackClickListener.create(this));
        view.findViewById(R.id.article_write).setOnClickListener(ArticleWriteClickListener.create(this));
        view.findViewById(R.id.write_target).setOnClickListener(v -> MenuSelector.show(getActivity(), menus, ArticleMenuCallback.create(this)));
        view.findViewById(R.id.write_attach).setOnClickListener(v -> pick(ArticleImageCallback.create(this)));
        ((TextView) view.findViewById(R.id.write_target)).setText(R.string.plug_write_choose_menu);
        // Queued on the view's message queue so it runs after onCreateView has returned the view.
        view.post(ArticleReloadRunnable.create(this));
        return view;
    }

    /** Shows the attached pictures; tapping one picks its replacement. */
    public void refresh() {
        // Rebuilt from scratch on every call; removing the old views first keeps thumbnails from
        // piling up.
        LinearLayout list = getView().findViewById(R.id.write_attachments);
        list.removeAllViews();
        for (ImageAttachment attachment : attachments) {
            ImageView image = new ImageView(getActivity());
            image.setId(R.id.write_attachment);
            // Every thumbnail shares one id, so the file name in the tag is what tells them apart.
            image.setTag(attachment.getFile().getName());
            image.setImageBitmap(BitmapFactory.decodeFile(attachment.getFile().getPath()));
            // The lambda captures this attachment, so a later pick replaces it at its own index.
            image.setOnClickListener(v -> pick(ArticleWriteUriCallback.create(this, attachment, attachments)));
            list.addView(image);
        }
    }

    void pick(UriCallback callback) {
        // Stored before the picker opens so onActivityResult knows where the URI goes.
        pickCallback = callback;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without a URI changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            pickCallback.onUri(data.getData());
        }
    }

    /**
     * All status and error text goes to the one message line; args fill the string resource's
     * placeholders.
     */
    void message(int text, Object... args) {
        ((TextView) getView().findViewById(R.id.write_message)).setText(getString(text, args));
    }

    /**
     * Trimmed, so a subject of only spaces counts as empty in onWriteClick.
     */
    private String text(int id) {
        return ((TextView) getView().findViewById(id)).getText().toString().trim();
    }

    /** Posts the article. */
    static void post(CafeArticleWriteView view) {
        // The body is {menuId, subject, content, images: [{name, data}]}, with menu already
        // checked non-null by onWriteClick.
        JsonObject article = new JsonObject();
        article.addProperty("menuId", view.menu.getMenuId());
        article.addProperty("subject", view.text(R.id.write_subject));
        article.addProperty("content", view.text(R.id.write_content));
        JsonArray images = new JsonArray();
        try {
            for (ImageAttachment attachment : view.attachments) {
                JsonObject image = new JsonObject();
                image.addProperty("name", attachment.getFile().getName());
                // The whole file is read into memory and Base64 grows it by a third: a 3000-byte
                // picture becomes 4000 characters.
                image.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(attachment.getFile().toPath())));
                images.add(image);
            }
        } catch (IOException e) {
            view.message(R.string.plug_write_failed, String.valueOf(e));
            // Re-enables the button that onWriteClick disabled, so the user can try again.
            view.getView().findViewById(R.id.article_write).setEnabled(true);
            return;
        }
        article.add("images", images);
        // The JSON is sent as UTF-8 bytes, with the SDK's common request parameters added.
        Request.<Responses.ArticleWriteResponse>post("/cafe/articles", Responses.ArticleWriteResponse.class)
                .params(SdkState.getRequestParam()).body("application/json", article.toString().getBytes(StandardCharsets.UTF_8))
                .execute(view.getActivity(), new RequestListener<Responses.ArticleWriteResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.ArticleWriteResponse response) {
                        // Leaves the write screen first, then opens the new article by the id the
                        // cafe returned.
                        view.getActivity().onBackPressed();
                        TabsController.showArticle(response.articleId);
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        view.message(R.string.plug_write_failed, error.errorMessage);
                        // Re-enabled as on a file read failure; a failed post leaves every field
                        // as entered.
                        view.getView().findViewById(R.id.article_write).setEnabled(true);
                    }
                });
    }

    /** Replaces an attached picture with the one picked. */
    static void replaceAttachment(CafeArticleWriteView view, ImageAttachment attachment, List attachments, Uri uri) {
        try {
            // ImageAttachment.from runs before set, so if reading the picked file fails the list
            // keeps the old attachment.
            attachments.set(attachments.indexOf(attachment), ImageAttachment.from(view.getActivity(), uri));
            // The redraw is queued on the view rather than run inside the pick callback.
            view.getView().post(ArticleRefreshRunnable.create(view));
        } catch (IOException e) {
            view.message(R.string.plug_write_attach_failed, String.valueOf(e));
        }
    }

    static void setMenu(CafeArticleWriteView view, Menu menu) {
        // Only the chosen menu is stored; the target label then shows its name.
        view.menu = menu;
        ((TextView) view.getView().findViewById(R.id.write_target)).setText(menu.getMenuName());
    }

    /** Attaches the picture picked. */
    static void attach(CafeArticleWriteView view, Uri uri) {
        try {
            // New pictures go to the end of the list, so they are sent in the order attached.
            view.attachments.add(ImageAttachment.from(view.getActivity(), uri));
            view.getView().post(ArticleRefreshRunnable.create(view));
        } catch (IOException e) {
            view.message(R.string.plug_write_attach_failed, String.valueOf(e));
        }
    }

    /** Loads the menus the member can write in. */
    static void loadMenus(CafeArticleWriteView view) {
        // A GET of the menus the member may write in; no request body.
        Request.<Responses.WriteMenusResponse>get("/cafe/menus/writable", Responses.WriteMenusResponse.class)
                .params(SdkState.getRequestParam()).execute(view.getActivity(), new RequestListener<Responses.WriteMenusResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.WriteMenusResponse response) {
                        // Replaces the list the selector shows; on failure the previous list,
                        // empty at first, stays.
                        view.menus = response.menus;
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        view.message(R.string.plug_write_load_failed, error.errorMessage);
                    }
                });
    }

    /** Back: leaves without posting. */
    static void onBackClick(CafeArticleWriteView view, View button) {
        // Nothing is saved: subject, text and attachments are dropped with the screen.
        view.getActivity().onBackPressed();
    }

    /** Post: checks that a menu and a subject are given, then posts. */
    static void onWriteClick(CafeArticleWriteView view, View button) {
        // Menu is checked before subject, so a form missing both only asks for the menu.
        if (view.menu == null) {
            view.message(R.string.plug_write_choose_menu);
        } else if (view.text(R.id.write_subject).isEmpty()) {
            view.message(R.string.plug_write_no_subject);
        } else {
            // Disabled to keep a second tap from posting twice; only the failure paths in post
            // enable it again.
            button.setEnabled(false);
            view.message(R.string.plug_write_posting);
            // Queued on the button so the disabled state and the posting message are applied
            // before the work runs.
            button.post(ArticleWriteRunnable.create(view));
        }
    }
}
