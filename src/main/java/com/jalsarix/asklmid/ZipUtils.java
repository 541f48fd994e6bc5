package com.jalsarix.asklmid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a downloaded bulletin zip. */
public class ZipUtils {

    /**
     * Unpacks every entry of zip under targetDir, keeping the zip's folder tree. The zip itself is
     * deleted afterwards when deleteZip is true.
     */
    public static void unzip(String zip, String targetDir, boolean deleteZip) throws IOException {
        try (ZipInputStream input = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                // Entry names are taken as paths under targetDir, so the zip's folders become
                // folders there.
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip need not list a folder entry before its files, so the parent folder is
                // made for every file.
                file.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(file)) {
                    int count;
                    // read returns -1 at the end of the current entry, not of the zip, so each
                    // file gets only its own bytes.
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                }
            }
        }
        // Reached only when every entry has unpacked. An exception leaves the zip in place.
        if (deleteZip) {
            new File(zip).delete();
        }
    }
}
