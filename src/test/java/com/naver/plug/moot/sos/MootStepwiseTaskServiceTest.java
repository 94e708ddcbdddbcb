package com.naver.plug.moot.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.plug.PlugTesting;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.sos.entity.PhotoStepData;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.worker.PhotoUploadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import standin.PlugServer;
import standin.PlugWriteRoutes;

@RunWith(RobolectricTestRunner.class)
public class MootStepwiseTaskServiceTest {
    /**
     * Lists every listener call of the current run in order; tests clear it between runs.
     */
    private final List<String> events = new ArrayList<>();
    private Post published;

    private final MootStepwiseTaskService.Listener listener = new MootStepwiseTaskService.Listener() {
        @Override
        public void onProgress(Step step, int progress, int done, int total) {
            // A step reports as, for example, "PHOTO_UPLOAD 50% 1/2" for the first of two photos.
            events.add(step + " " + progress + "% " + done + "/" + total);
        }

        @Override
        public void onFinished(Post post, boolean modified) {
            // Keeps the post the service hands back, so a test can read the number and keys it was
            // given.
            published = post;
            events.add(modified ? "updated" : "created");
        }

        @Override
        public void onFailed(String message) {
            events.add("failed: " + message);
        }
    };

    /**
     * Writes a blank PNG of the given size into the cache directory and returns its path, which
     * serves as the photo's local source.
     */
    private static String picture(Activity activity, String name, int width, int height) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /**
     * Post number 0 makes this a new post; a number the server already holds turns the run into an
     * update.
     */
    private static Post post(int boardNo, int postNo, List<Post.Content.Photo> photos, List<Post.Content.Video> videos) {
        Post post = new Post();
        post.setLoungeNo("plug");
        post.setBoardNo(boardNo);
        post.setPostNo(postNo);
        post.setTitle("Title " + postNo);
        Post.Content content = new Post.Content();
        content.photos = photos;
        content.videos = videos;
        post.setContent(content);
        return post;
    }

    private void run(Post post) throws InterruptedException {
        new MootStepwiseTaskService(listener).start(post, "member1");
        // Finished and failed events carry no "%", so the first such event ends the wait.
        PlugTesting.await(() -> events.stream().anyMatch(e -> !e.contains("%")));
    }

    private static JsonObject stored(int postNo) {
        return PlugWriteRoutes.post("plug", postNo);
    }

    @Test
    public void uploadsEachPhotoWithProgressThenCreatesThePostAndCopiesItsKeys() throws Exception {
        Activity activity = PlugTesting.start();
        List<Post.Content.Photo> photos = new ArrayList<>();
        photos.add(new Post.Content.Photo(picture(activity, "a.png", 64, 48)));
        photos.add(new Post.Content.Photo(picture(activity, "b.png", 20, 10)));
        run(post(2, 0, photos, new ArrayList<>()));

        // Two photos give progress 1/2 = 50% and then 2/2 = 100%, followed by one finish event.
        assertEquals(List.of("PHOTO_UPLOAD 50% 1/2", "PHOTO_UPLOAD 100% 2/2", "created"), events);
        // The post the listener received carries the number the server assigned.
        assertTrue(published.getPostNo() >= 1000);
        JsonObject stored = stored(published.getPostNo());
        assertEquals(2, stored.get("boardNo").getAsInt());
        JsonObject first = stored.getAsJsonObject("content").getAsJsonArray("photos").get(0).getAsJsonObject();
        assertTrue(first.get("imageUrl").getAsString().startsWith(PlugServer.url() + "/uploads/files/"));
        // Each stored photo keeps its own size: 64 is the first picture's width, and 10 is the
        // second picture's height.
        assertEquals(64, first.getAsJsonObject("metadata").get("width").getAsInt());
        assertEquals(10, stored.getAsJsonObject("content").getAsJsonArray("photos").get(1).getAsJsonObject()
                .getAsJsonObject("metadata").get("height").getAsInt());
    }

    @Test
    public void uploadsAVideoThroughSosWithProgressThenCreatesThePostAndAddsASecondOne() throws Exception {
        Activity activity = PlugTesting.start();
        File video = new File(activity.getCacheDir(), "clip.mp4");
        // 20,000 zero bytes are enough for the video upload to go through.
        Files.write(video.toPath(), new byte[20_000]);
        List<Post.Content.Video> videos = new ArrayList<>();
        videos.add(new Post.Content.Video(video.getPath()));
        run(post(1, 0, new ArrayList<>(), videos));

        // A video upload reports progress as -1/-1 instead of a per-item count; the event at index
        // 1 is an intermediate step that is not checked.
        assertEquals("VIDEO_UPLOAD 40% -1/-1", events.get(0));
        assertEquals("VIDEO_UPLOAD 100% -1/-1", events.get(2));
        assertEquals("created", events.get(3));
        JsonObject stored = stored(published.getPostNo()).getAsJsonObject("content").getAsJsonArray("videos").get(0).getAsJsonObject();
        // The stored URL of the video ends with its own id and ".mp4".
        assertTrue(stored.get("imageUrl").getAsString().endsWith(stored.get("videoId").getAsString() + ".mp4"));

        // a second video: only the new one uploads, the kept one stays as it is
        events.clear();
        videos.add(new Post.Content.Video(video.getPath()));
        // Passing the published number makes this an update, so the run ends with "updated".
        run(post(1, published.getPostNo(), new ArrayList<>(), videos));
        assertEquals("updated", events.get(events.size() - 1));
        JsonArray kept = stored(published.getPostNo()).getAsJsonObject("content").getAsJsonArray("videos");
        // The first video's stored JSON is unchanged, so it was not uploaded again.
        assertEquals(stored, kept.get(0));
        assertTrue(kept.get(1).getAsJsonObject().get("imageUrl").getAsString().startsWith("http"));
    }

    @Test
    public void aFailedUploadOrAServerErrorFailsTheStepWithItsMessage() throws Exception {
        Activity activity = PlugTesting.start();
        File notes = new File(activity.getCacheDir(), "notes.png");
        // The file ends in .png but holds text, so the photo step fails.
        Files.write(notes.toPath(), "no picture".getBytes());
        List<Post.Content.Photo> photos = new ArrayList<>();
        photos.add(new Post.Content.Photo(notes.getPath()));
        run(post(1, 0, photos, new ArrayList<>()));
        assertEquals(List.of("failed: PHOTO_UPLOAD failed"), events);

        events.clear();
        File empty = new File(activity.getCacheDir(), "empty.mp4");
        Files.write(empty.toPath(), new byte[0]);
        run(post(1, 0, new ArrayList<>(), List.of(new Post.Content.Video(empty.getPath()))));
        assertEquals(List.of("failed: VIDEO_UPLOAD failed"), events);

        events.clear();
        run(post(99, 0, new ArrayList<>(), new ArrayList<>()));
        assertEquals(List.of("failed: no board 99 in lounge plug"), events);
    }

    @Test
    public void aPhotoUploadCancelledBeforeItsKeyArrivesUploadsNothing() throws Exception {
        Activity activity = PlugTesting.start();
        String path = picture(activity, "a.png", 64, 48);
        List<Post.Content.Photo> photos = new ArrayList<>();
        photos.add(new Post.Content.Photo(path));
        PhotoStepData data = new PhotoStepData(1, post(2, 0, photos, new ArrayList<>()));
        PhotoUploadWorker worker = new PhotoUploadWorker(new MootStepwiseTaskService(listener));
        // validateStatus must accept the data before the worker is run.
        assertTrue(worker.validateStatus(data));
        // The cast makes the PhotoStepData array itself the varargs array, rather than one element
        // wrapped in a new array.
        worker.execute((Object[]) new PhotoStepData[] {data});
        worker.cancel();
        // get() blocks until the cancelled task has ended.
        worker.get();

        // the key answers while the user publishes another post with a photo
        List<Post.Content.Photo> other = new ArrayList<>();
        other.add(new Post.Content.Photo(picture(activity, "b.png", 20, 10)));
        run(post(2, 0, other, new ArrayList<>()));
        // Only the second post's single photo reports progress, at 1/1 = 100%.
        assertEquals(List.of("PHOTO_UPLOAD 100% 1/1", "created"), events);
        // The cancelled post's photo still holds its local path, so the key that arrived late was
        // not applied to it.
        assertEquals(path, photos.get(0).getImageUrl());
    }
}
