package com.naver.plug.ui.article.write.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import host.Gallery;
import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class CafeArticleWriteViewTest {
    private Activity activity;
    private CafeArticleWriteView view;

    private void open() throws Exception {
        activity = PlugTesting.start();
        view = CafeArticleWriteView.newInstance();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, view).addToBackStack(null).commit();
        // The menu picker needs the menu list, so the test waits for it to load before any tap.
        PlugTesting.await(() -> !view.menus.isEmpty());
    }

    private static JsonArray articles() {
        return PlugServer.data("plug-popups.json").getAsJsonObject("cafes").getAsJsonObject("1").getAsJsonArray("articles");
    }

    private void type(int id, String text) {
        ((TextView) view.getView().findViewById(id)).setText(text);
    }

    private String message() {
        return ((TextView) view.getView().findViewById(R.id.write_message)).getText().toString();
    }

    @Test
    public void picksAMenuAttachesTwoPicturesReplacesOnePostsTheArticleAndItsPageShowsIt() throws Exception {
        open();
        // New articles go at the end, so the posted one is read at this index.
        int before = articles().size();
        view.getView().findViewById(R.id.write_target).performClick();
        // The second menu item is the menu whose id is 4.
        PlugTesting.choose(activity, 2);
        type(R.id.write_subject, "Harbour");
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "sunset-64x48.png");
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "castle-40x30.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Tapping an attachment and picking another picture replaces it: harbour takes the
        // sunset's place as the first image, and castle stays second.
        view.getView().findViewById(R.id.write_attachment).performClick();
        Gallery.pick(activity, "harbour-80x60.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        String printed = PlugTesting.printed(() -> {
            view.getView().findViewById(R.id.article_write).performClick();
            try {
                // A successful post removes the writer from the activity.
                PlugTesting.await(() -> !view.isAdded());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject article = articles().get(before).getAsJsonObject();
        assertEquals(4, article.get("menuId").getAsInt());
        JsonArray images = article.getAsJsonArray("images");
        assertEquals(2, images.size());
        // Stored image names end with the original file name after a "-", which is how each image
        // is matched.
        assertTrue(images.get(0).getAsString().endsWith("-harbour-80x60.png"));
        assertTrue(images.get(1).getAsString().endsWith("-castle-40x30.png"));
        int id = article.get("articleId").getAsInt();
        assertTrue(printed.contains("Glink.startArticle(" + id + ")"));
        // read back on its page
        try (InputStream in = new URL(PlugServer.url() + "/cafe/articles/" + id + "?cafeId=1").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Harbour</h1>"));
        }
    }

    @Test
    public void postingNeedsAMenuAndAPictureTheServerRefusesFailsWithItsMessage() throws Exception {
        open();
        type(R.id.write_subject, "Notes");
        view.getView().findViewById(R.id.article_write).performClick();
        // The menu is checked before anything is sent, so the message is set right away with no
        // waiting.
        assertEquals("Choose a menu", message());

        view.getView().findViewById(R.id.write_target).performClick();
        PlugTesting.choose(activity, 1);
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "notes.txt");
        view.getView().findViewById(R.id.article_write).performClick();
        // The server's refusal arrives on a background thread, so the test waits for the message.
        PlugTesting.await(() -> message().startsWith("Could not post"));
        assertEquals("Could not post: not an image: notes.txt", message());
        // After a failure, Post can be tapped again.
        assertTrue(view.getView().findViewById(R.id.article_write).isEnabled());
    }

    @Test
    public void aPictureWhoseFileIsGoneFailsThePostAndLeavesPostToTapAgain() throws Exception {
        open();
        view.getView().findViewById(R.id.write_target).performClick();
        PlugTesting.choose(activity, 1);
        type(R.id.write_subject, "Harbour");
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "harbour-80x60.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the picture is deleted from the device before the user taps Post
        assertTrue(new File(activity.getCacheDir(), "harbour-80x60.png").delete());
        view.getView().findViewById(R.id.article_write).performClick();
        PlugTesting.await(() -> message().startsWith("Could not post"));
        assertTrue(message(), message().contains("harbour-80x60.png"));
        assertTrue(view.getView().findViewById(R.id.article_write).isEnabled());
    }
}
