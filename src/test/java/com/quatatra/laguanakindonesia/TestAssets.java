/*
 * Writes the given JSON as the only entry of a temporary zip laid out like an APK. It then adds
 * that zip as an asset path of the application's AssetManager, so the test's main.json can be
 * opened as an asset. The two strings are ready-made inputs for it.
 */
package com.quatatra.laguanakindonesia;

import android.content.res.AssetManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Lays another assets/lagu/main.json over the app's for one test. */
final class TestAssets {

    static void overlayMainJson(String json) throws IOException {
        File apk = File.createTempFile("main-json", ".apk");
        // The file lasts until the JVM exits, so the added asset path keeps pointing at a real
        // file for the whole run.
        apk.deleteOnExit();
        // Closing the zip before the path is added writes its central directory; without that the
        // archive could not be read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/lagu/main.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // addAssetPath is not public API, hence the reflective call. Nothing here removes the path
        // afterwards.
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ClassParameter.from(String.class, apk.getPath()));
    }

    /** Three entries, the second without its audio, lyrics and picture keys. */
    static final String SECOND_ENTRY_INCOMPLETE = "{\"lagu\":["
            + "{\"judul\":\"A\",\"url_lagu\":\"01.mp3\",\"lirik\":\"01.txt\",\"gambar\":\"a01\"},"
            + "{\"judul\":\"B\"},"
            + "{\"judul\":\"C\",\"url_lagu\":\"02.mp3\",\"lirik\":\"02.txt\",\"gambar\":\"a02\"}]}";

    /** Two store entries, a song, then a song whose audio is not in the assets. */
    static final String SECOND_SONG_AUDIO_MISSING = "{\"lagu\":["
            + "{\"judul\":\"S\",\"url_lagu\":\"\",\"lirik\":\"\",\"gambar\":\"a01\"},"
            + "{\"judul\":\"T\",\"url_lagu\":\"\",\"lirik\":\"\",\"gambar\":\"a02\"},"
            + "{\"judul\":\"A\",\"url_lagu\":\"01.mp3\",\"lirik\":\"01.txt\",\"gambar\":\"a01\"},"
            + "{\"judul\":\"C\",\"url_lagu\":\"none.mp3\",\"lirik\":\"02.txt\",\"gambar\":\"a02\"}]}";
}
