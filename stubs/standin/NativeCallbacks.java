/*
 * Loads the stand-in for the game engines' native side (stubs/jni/callbacks.c, built by .ci/jni.sh
 * into target/jni; -Dstandin.jni names another copy): afterwards each native callback of the
 * Cocos2d-x and Unreal bridge classes prints one line. A native library binds to the class loader
 * of the class that loads it, and one file to one class loader only, so each class loader
 * (Robolectric runs the code in its own) loads its own copy.
 */
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class NativeCallbacks {
    private static boolean loaded;

    private NativeCallbacks() {
    }

    public static synchronized void start() throws IOException {
        if (loaded) {
            return;
        }
        Path library = Paths.get(System.getProperty("standin.jni", "target/jni/libnativecallbacks.so"));
        Path copy = Files.createTempFile("nativecallbacks", ".so");
        Files.copy(library, copy, StandardCopyOption.REPLACE_EXISTING);
        copy.toFile().deleteOnExit();
        System.load(copy.toAbsolutePath().toString());
        loaded = true;
    }
}
