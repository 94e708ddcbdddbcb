/*
 * The device's gallery (the picker an app opens for a picture or a video), played for the library's example and
 * tests: host.Gallery.pick(activity, "beach-64x48.png") picks a picture of that size (a name ending in .mp4: a
 * video; any other name: a file that is no picture). The file is written to the app's cache directory and handed
 * to the picker opened last, as a file Uri.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public final class Gallery {
    private Gallery() {
    }

    public static void pick(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        Matcher size = Pattern.compile("(\\d+)x(\\d+)\\.png$").matcher(name);
        if (size.find()) {
            BufferedImage image = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                    BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, name.hashCode() & 0xffffff);
                }
            }
            ImageIO.write(image, "png", file);
        } else if (name.endsWith(".mp4")) {
            byte[] video = new byte[20_000];
            Arrays.fill(video, (byte) 7);
            Files.write(file.toPath(), video);
        } else {
            Files.write(file.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        }
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
