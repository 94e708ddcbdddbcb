package com.naver.plug.ui.article.write.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Gallery;
import standin.PlugWriteRoutes;

@RunWith(RobolectricTestRunner.class)
public class MootArticleWriteViewTest {
    private Activity activity;
    private MootArticleWriteView view;

    private void open(int boardNo, int postNo) throws Exception {
        activity = PlugTesting.start();
        view = MootArticleWriteView.newInstance(boardNo, postNo);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, view).addToBackStack(null).commit();
        // Writing starts as soon as the view exists; editing has to wait longer, for the post to
        // load.
        PlugTesting.await(() -> view.getView() != null);
    }

    private TextView text(int id) {
        return view.getView().findViewById(id);
    }

    /** Posts, and returns what the post's opening printed. */
    private String post() {
        return PlugTesting.printed(() -> {
            text(R.id.article_write).performClick();
            try {
                PlugTesting.await(() -> !view.isAdded());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void picksABoardAttachesPicturesAndPublishesThePost() throws Exception {
        open(0, 0);
        text(R.id.write_target).performClick();
        // The board picker opens as a second fragment, and only then can its items be tapped.
        PlugTesting.await(() -> activity.getFragmentManager().getFragments().size() > 1);
        // The third item is "Free talk", which is stored as board 2.
        PlugTesting.choose(activity, 3);
        assertEquals("Free talk", text(R.id.write_target).getText().toString());
        text(R.id.write_subject).setText("Raid screenshots");
        text(R.id.write_attach).performClick();
        Gallery.pick(activity, "raid-64x48.png");
        text(R.id.write_attach).performClick();
        Gallery.pick(activity, "boss-40x30.png");

        String printed = post();
        // The (?s) flag lets "." match across lines, so the number is found anywhere in the
        // printed text, for example "Glink.startArticle(12)" gives 12.
        int postNo = Integer.parseInt(printed.replaceAll("(?s).*Glink.startArticle\\((\\d+)\\).*", "$1"));
        JsonObject stored = PlugWriteRoutes.post("plug", postNo);
        assertEquals("Raid screenshots", stored.get("title").getAsString());
        assertEquals(2, stored.get("boardNo").getAsInt());
        JsonArray photos = stored.getAsJsonObject("content").getAsJsonArray("photos");
        // The second photo keeps the 40-pixel width of the 40x30 picture.
        assertEquals(40, photos.get(1).getAsJsonObject().getAsJsonObject("metadata").get("width").getAsInt());
        assertTrue(photos.get(0).getAsJsonObject().get("imageUrl").getAsString().startsWith("http"));
    }

    @Test
    public void editingLoadsThePostAndUpdatesItInItsOwnBoard() throws Exception {
        // The editor is opened with board 4, but post 7 lives in "Free talk", and that is the
        // board it loads and keeps, as the stored boardNo of 2 shows.
        open(4, 7);
        PlugTesting.await(() -> text(R.id.write_target).getText().toString().equals("Free talk")
                && text(R.id.write_subject).length() > 0);
        assertEquals("Free talk #7", text(R.id.write_subject).getText().toString());
        text(R.id.write_subject).setText("Free talk #7, edited");

        assertTrue(post().contains("Glink.startArticle(7)"));
        assertEquals("Free talk #7, edited", PlugWriteRoutes.post("plug", 7).get("title").getAsString());
        assertEquals(2, PlugWriteRoutes.post("plug", 7).get("boardNo").getAsInt());
        // The body text, which the test never touched, is kept from the loaded post.
        assertEquals("Chatting, day 7.", PlugWriteRoutes.post("plug", 7).getAsJsonObject("content").get("text").getAsString());
    }

    @Test
    public void writingNeedsASignedInMemberAndABoard() throws Exception {
        // The property only needs to hold while the writer opens, so finally clears it and the
        // second open sees a signed-in member.
        System.setProperty("plug.signedIn", "false");
        try {
            open(2, 0);
        } finally {
            System.clearProperty("plug.signedIn");
        }
        assertEquals("Sign in to write.", text(R.id.write_message).getText().toString());
        assertFalse(text(R.id.article_write).isEnabled());

        open(0, 0);
        text(R.id.write_subject).setText("No board");
        text(R.id.article_write).performClick();
        // Posting without a board stops at this message.
        assertEquals("Choose a board", text(R.id.write_message).getText().toString());
    }
}
