/*
 * Loads and lists one numbered worship file set picked with a spinner, from the worship folder
 * under the external-storage folder named by GetNewJoobo2.mostRecentDate. View creation and each
 * spinner selection set fileNum and start ReadFile2, which fills actionList and imageList from
 * N_action.txt and N_image.txt and starts ReadFile only after both are read. ReadFile turns each
 * line of N.txt into a FeedItem, taking the action and image at the same index, and hands the new
 * list to a MyRecyclerViewAdapter55_New. Row taps open ImageViewZoom for "web" actions and Text2
 * for "text" actions, and showAlert previews imgFile, set by the last "web" tap.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Text_worship_2  extends Fragment implements AdapterView.OnItemSelectedListener {
    private MyRecyclerView mRecyclerView;
    private MyRecyclerViewAdapter55_New adapter;
    private ProgressBar progressBar;

    Spinner spinner;

    /**
     * File number as text, spinner position plus one; "1" matches the initial selection 0, and
     * every task path is built from it.
     */
    String fileNum = "1";
    /**
     * Current rows; the same click position reads this list and names, which ReadFile fills in the
     * same order.
     */
    private List<FeedItem> feedsList;
    ArrayList<String> line;
    String[] list;
    String[] list2;
    /**
     * Written by ReadFile2 with actionList and read by ReadFile by line index, so both arrays need
     * an entry for every line of N.txt.
     */
    String[] actionList;
    String[] imageList;

    private View view;
    boolean isChecking = true;

    AlertDialog alert;

    /**
     * Per-row display name sent with taps: the middle part of a three-part line, "" for two parts,
     * the first part otherwise.
     */
    ArrayList<String> names = new ArrayList<>();

    File imgFile;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_worship, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> sa = ArrayAdapter.createFromResource(getContext(), R.array.planets_array,R.layout.dropdown);
        sa.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinner.setAdapter(sa);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(0);


        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        // Safe to start before mRecyclerView is assigned, because only onPostExecute uses it, and
        // that runs on the main thread after this method returns.
        new ReadFile2().execute();

        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if (!feedsList.get(position).getAction().equals("0")) {
                            String action = feedsList.get(position).getAction();
                            // Valid actions are "0", or start with "web" or "text"; any other opens
                            // nothing.
                            if (action.startsWith("web")) {
                                // For action "web7" the path ends in /image/news_image/7.jpg under
                                // the GetNewJoobo2 date folder; every "web" in the action is
                                // removed, not only the leading one.
                                String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + action.replace("web", "") + ".jpg";
                                imgFile = new File(imagePath);
                                Intent move = new Intent(getActivity(), ImageViewZoom.class);
                                move.putExtra("path", imgFile.getAbsolutePath());
                                move.putExtra("name", names.get(position).replace("#"," "));

                                startActivity(move);

                            } else if (action.startsWith("text")) {

                                Intent move = new Intent(getActivity(), Text2.class);

                                // Removes "text:" wherever it occurs, so "text:xyz" becomes "xyz";
                                // without the colon the action goes through unchanged.
                                move.putExtra("text", feedsList.get(position).getAction().replace("text:", ""));
                                move.putExtra("name", names.get(position).replace("#"," "));
                                startActivity(move);
                            }

                        }


                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        return view;
    }

    public void showDropDown(){
        spinner.performClick();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 gives "1" and position 4 gives "5", since position+1 is summed before the
        // string is appended; the full two-step load then reruns.
        fileNum = position+1+"";
        new ReadFile2().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Reads N_action.txt and N_image.txt into parallel arrays, then starts ReadFile only when both
     * were read; after an IOException it shows the data error instead.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... param) {
            Integer result = 0;

            try {
                // Path shape:
                // .../Android/data/com.jalsarix.asklmid/<GetNewJoobo2.mostRecentDate>/worship/<fileNum>_action.txt.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_action.txt";
                try (FileInputStream fs = new FileInputStream(path);
                BufferedReader in = new BufferedReader(new InputStreamReader(fs))) {

                String line;

                String action = "";
                // Lines are appended without a separator, so "x#y" and "z" read as "x#yz"; a line
                // break alone does not split entries.
                while ((line = in.readLine()) != null) {
                    action += line;
                }
                // Drops byte-order mark characters so the first entry compares and trims as plain
                // text.
                action = action.replace("\ufeff", "");
                // The -1 limit keeps empty trailing entries, e.g. "0#0#" yields three, keeping the
                // array aligned with N.txt lines.
                actionList = action.split("#", -1);
                }


                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_image.txt";
                try (FileInputStream fs2 = new FileInputStream(path2);
                BufferedReader in2 = new BufferedReader(new InputStreamReader(fs2))) {

                String line2;

                String image = "";
                while ((line2 = in2.readLine()) != null) {
                    image += line2;
                }
                image = image.replace("\ufeff", "");
                imageList = image.split("#", -1);
                }



                for(int i=0;i<imageList.length;i++)
                {
                    Log.e("image",imageList[i]);
                }

                return 1;

            } catch (IOException e) {
                // Reached when either list file is missing or unreadable; result stays 0 and
                // onPostExecute shows the error toast.
                Log.e("Log", e.getLocalizedMessage());
            }


            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {


            // Chaining here, on the main thread, makes ReadFile run only once both arrays hold
            // this file's entries.
            if (result == 1) {
            new ReadFile().execute();
            } else {
                Toast.makeText(getActivity(),"\uc8fc\ubcf4\ub370\uc774\ud130 \uc624\ub958",Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class ReadFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... param) {
            Integer result = 0;

            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator+ "worship" + File.separator + fileNum + ".txt";
                try (FileInputStream fs = new FileInputStream(path);
                BufferedReader in = new BufferedReader(new InputStreamReader(fs))) {

                line = new ArrayList<>();


                while ((path = in.readLine()) != null) {
                    line.add(path);
                }
                }


                feedsList = new ArrayList<>();
                names = new ArrayList<>();

                int count =0;

                for (String s : line) {
                    FeedItem item = new FeedItem();
                    // The default split drops trailing empty parts, so "A#B#" counts as two parts
                    // and an empty line as one part, "".
                    list2 = s.split("#");


                    if (list2.length == 3) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);

                    } else if (list2.length == 2) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");

                    } else {
                        // Also taken for four or more parts, which show only the first part as the
                        // centered title.
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);


                    }
                    item.setThumbnail(imageList[count]);
                    // The action is trimmed for the exact "0" check and the prefix checks in
                    // onItemClick; the image entry is stored untrimmed.
                    item.setAction(actionList[count].trim());


                    count++;


                    feedsList.add(item);
                }

                return 1; //return 1 if no error

            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }


            return result; //if error return 0
        }

        @Override
        protected void onPostExecute(Integer result) {

            progressBar.setVisibility(View.GONE);

            if (result == 1) {
                adapter = new MyRecyclerViewAdapter55_New(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(),"\uc8fc\ubcf4\ub370\uc774\ud130 \uc624\ub958",Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Reads imgFile, so a "web" row must have been tapped first. The dialog shows the decoded
     * image; the positive button passes the same path and the given name to ImageViewZoom, and the
     * empty negative handler only lets the dialog close.
     */
    public void showAlert(final String name) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.alertimage, null);
        ImageView imgView = (ImageView) v.findViewById(R.id.dialog_imageview);

        imgView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));

        builder.setPositiveButton("\ud655\ub300", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent move = new Intent(getActivity(), ImageViewZoom.class);
                move.putExtra("path", imgFile.getAbsolutePath());
                move.putExtra("name", name);

                startActivity(move);

            }
        });
        builder.setNegativeButton("\ub2eb\uae30", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        alert = builder.create();
        alert.setView(v, 0, 0, 0, 0);
        // Set before show, because a dialog window accepts features only before its content is
        // built.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);


        alert.show();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ImageView imageView = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                // scale the image height to the view width, keeping the aspect ratio
                float width = imageView.getWidth();
                // Keeps the bitmap's shape: an imageView width of 500 and a 1000x2000 bitmap give
                // a height of 500 × 2000 / 1000 = 1000.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        Math.round(width), Math.round(width * bmp.getHeight() / bmp.getWidth()));
                imageView.setLayoutParams(layoutParams);

            }
        });
    }


}
