package com.naver.plug.ui.article.write.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import host.Gallery;
import standin.PlugServer;
import standin.PlugWriteRoutes;

@RunWith(RobolectricTestRunner.class)
public class CafeArticleWriteViewTest {
    private Activity activity;
    private CafeArticleWriteView view;

    private void open() throws Exception {
        activity = PlugTesting.start();
        view = CafeArticleWriteView.newInstance();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, view).addToBackStack(null).commit();
        PlugTesting.await(() -> !view.menus.isEmpty());
    }

    private static JsonArray articles() {
        return PlugServer.data(PlugWriteRoutes.DATA).getAsJsonObject("cafes").getAsJsonObject("1").getAsJsonArray("articles");
    }

    private void type(int id, String text) {
        ((TextView) view.getView().findViewById(id)).setText(text);
    }

    private String message() {
        return ((TextView) view.getView().findViewById(R.id.write_message)).getText().toString();
    }

    @Test
    public void picksAMenuAttachesTwoPicturesReplacesOneAndPostsTheArticle() throws Exception {
        open();
        int before = articles().size();
        view.getView().findViewById(R.id.write_target).performClick();
        PlugTesting.choose(activity, 2);
        type(R.id.write_subject, "Harbour");
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "sunset-64x48.png");
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "castle-40x30.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.getView().findViewById(R.id.write_attachment).performClick();
        Gallery.pick(activity, "harbour-80x60.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        String printed = PlugTesting.printed(() -> {
            view.getView().findViewById(R.id.article_write).performClick();
            try {
                PlugTesting.await(() -> !view.isAdded());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject article = articles().get(before).getAsJsonObject();
        assertEquals(4, article.get("menuId").getAsInt());
        assertEquals("Harbour", article.get("subject").getAsString());
        JsonArray images = article.getAsJsonArray("images");
        assertEquals(2, images.size());
        assertEquals(80, images.get(0).getAsJsonObject().get("width").getAsInt());
        assertEquals(40, images.get(1).getAsJsonObject().get("width").getAsInt());
        assertTrue(printed.contains("Glink.startArticle(" + article.get("articleId").getAsInt() + ")"));
    }

    @Test
    public void backLeavesWithoutPosting() throws Exception {
        open();
        int before = articles().size();
        view.getView().findViewById(R.id.back).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isAdded());
        assertEquals(before, articles().size());
    }

    @Test
    public void postingNeedsAMenuAndAPictureTheServerRefusesFailsWithItsMessage() throws Exception {
        open();
        type(R.id.write_subject, "Notes");
        view.getView().findViewById(R.id.article_write).performClick();
        assertEquals("Choose a menu", message());

        view.getView().findViewById(R.id.write_target).performClick();
        PlugTesting.choose(activity, 1);
        view.getView().findViewById(R.id.write_attach).performClick();
        Gallery.pick(activity, "notes.txt");
        view.getView().findViewById(R.id.article_write).performClick();
        PlugTesting.await(() -> message().startsWith("Could not post"));
        assertEquals("Could not post: not an image: notes.txt", message());
        assertTrue(view.getView().findViewById(R.id.article_write).isEnabled());
    }
}
