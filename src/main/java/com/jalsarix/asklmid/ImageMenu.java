/*
 * Builds the picture's path from the current bulletin's date folder, so GetNewJoobo.mostRecentDate
 * must be set before the tab is created. The picture is decoded whole on the main thread.
 */
package com.jalsarix.asklmid;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.File;

/**
 * The picture tab, first when img/menu0/1.txt exists: shows the bulletin's picture page
 * img/menu0/1.jpg at the screen's width, scrolling down its length.
 */
public class ImageMenu extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator
                + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu0" + File.separator + "1.jpg";
        ImageView image = new ImageView(getActivity());
        // Adjusting the bounds keeps the picture's aspect ratio while its height wraps the content
        // inside the scroll view.
        image.setAdjustViewBounds(true);
        // decodeFile returns null when the file is missing or unreadable, which leaves the page
        // blank.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        ScrollView view = new ScrollView(getActivity());
        view.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
