/*
 * Gives tests a bulletin folder on external storage and fills it. Each write first sets
 * GetNewJoobo.mostRecentDate to DATE, so screens that open the current bulletin read the files
 * just written. picture() writes a real JPEG encoded by Bitmap.
 */
package com.jalsarix.asklmid;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a test's bulletin files under the app's data folder and makes that bulletin current. */
class Bulletin {
    static final String DATE = "20261206";

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.jalsarix.asklmid/" + DATE);
    }

    static File write(String path, String text) throws IOException {
        return write(path, text.getBytes(StandardCharsets.UTF_8));
    }

    static File write(String path, byte[] data) throws IOException {
        // Set on every write, even one that reaches a sibling folder through a ../ path, so DATE
        // stays the current bulletin.
        GetNewJoobo.mostRecentDate = DATE;
        File file = new File(dir(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A small JPEG picture. */
    static File picture(String path) throws IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        // A 40 by 30 image in one colour; tests check the decoded width of 40.
        bitmap.eraseColor(0xFF3366CC);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, bytes);
        return write(path, bytes.toByteArray());
    }
}
