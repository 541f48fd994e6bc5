/*
 * Replaces the parent's offline listing with a background download, and both paths end in open(),
 * which makes index 0 of the shared lists the current bulletin. A failed online attempt falls back
 * to the parent's listing, which then opens MainActivity instead of MainActivity2.
 */
package com.jalsarix.asklmid;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The online start: its statics are GetNewJoobo's, so both names reach one current bulletin. It
 * fetches the bulletin list, downloads and unpacks the newest bulletin when it is not stored yet,
 * and opens MainActivity2; when that fails, it goes on offline with the stored bulletins.
 */
public class GetNewJoobo2 extends GetNewJoobo {

    private static String list_url = "https://appserver.example/smartappbook/church/sermonv/getJSON_ver.php";
    private static String file_url = "https://bulletin.example/app/curl/";

    @Override
    void getBulletins() {
        // Network reads may not run on the main thread, so the listing and the download both
        // happen inside DownloadNewest.
        new DownloadNewest().execute();
    }

    class DownloadNewest extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                JSONArray list;
                try (Scanner scanner = new Scanner(new URL(list_url).openStream(), "UTF-8")) {
                    // The delimiter \A matches only at the start of the input, so next() returns
                    // the whole response as one token.
                    list = new JSONArray(scanner.useDelimiter("\\A").next());
                }
                // The lists are refilled in the server's order, so index 0, which open() makes
                // current, is whichever entry the server sends first.
                names = new ArrayList<>();
                dates = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    names.add(list.getJSONObject(i).getString("name"));
                    dates.add(list.getJSONObject(i).getString("date"));
                }
                // When the list is empty, get(0) throws and the task reports failure. When the
                // date folder already exists, that bulletin is stored and nothing is fetched.
                File folder = new File(Save_Path, dates.get(0));
                if (!folder.exists()) {
                    File zip = new File(Save_Path, dates.get(0) + ".zip");
                    try (InputStream input = new URL(file_url + dates.get(0) + ".zip").openStream();
                         OutputStream output = new FileOutputStream(zip)) {
                        byte[] data = new byte[8192];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    }
                    folder.mkdir();
                    ZipUtils.unzip(zip.getPath(), folder.getPath(), true);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                Toast.makeText(GetNewJoobo2.this, "다운로드를 할 수 없습니다", Toast.LENGTH_SHORT).show();
                // This qualified super call runs the parent's offline listing; a plain
                // getBulletins() would start this download again.
                GetNewJoobo2.super.getBulletins();
                return;
            }
            open(MainActivity2.class);
        }
    }
}
