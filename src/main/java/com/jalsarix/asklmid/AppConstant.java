/*
 * Holds grid constants and accepted image extensions; onCreate stores the mp_50 extra in the
 * static name.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class AppConstant extends Activity {

    public static final int NUM_OF_COLUMNS = 3;
    static String name;
    /**
     * Initialized once when the class loads, so it keeps name's value from that moment; later
     * writes to name in onCreate do not change it.
     */
    public static String PHOTO_ALBUM = name;
    // Gridview image padding
    public static final int GRID_PADDING = 8;


    // supported file formats
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        name = getIntent().getExtras().getString("mp_50");
        new Show().execute();

    }

    class Show {
        public void execute() {
        }


    }
}
