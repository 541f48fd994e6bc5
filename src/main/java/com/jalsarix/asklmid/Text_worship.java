/*
 * Shows one numbered worship list chosen from a spinner, read from text files in the worship
 * folder under the app's external-storage folder named by GetNewJoobo.mostRecentDate. Creating the
 * view and each spinner selection set fileNum and start ReadFile2, which reads N_action.txt and
 * N_image.txt into actionList and imageList. On success ReadFile2 starts ReadFile, which builds
 * one FeedItem per line of N.txt, paired by index with those arrays, and installs a new adapter.
 * Tapping a row dispatches on its action string to an image viewer or a text screen, and showAlert
 * previews imgFile, which a "web" tap sets.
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
import android.support.v7.widget.RecyclerView;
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

public class Text_worship extends Fragment implements AdapterView.OnItemSelectedListener{
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter5_New adapter;
    private ProgressBar progressBar;

    Spinner spinner;

    /**
     * Spinner position plus one, as text; it picks which N.txt, N_action.txt and N_image.txt both
     * tasks read, and starts at "1" to match selection 0.
     */
    String fileNum = "1";
    /**
     * Rows of the current list, rebuilt by each ReadFile; a click position indexes this list and
     * names together.
     */
    private List<FeedItem> feedsList;
    ArrayList<String> line;
    String[] list;
    String[] list2;
    /**
     * actionList and imageList are written by ReadFile2 and read by ReadFile, which takes entry i
     * for line i of N.txt, so each needs at least as many entries as N.txt has lines.
     */
    String[] actionList;
    String[] imageList;

    private View view;
    boolean isChecking = true;

    AlertDialog alert;

    /**
     * Display name per row, parallel to feedsList: the center title, or "" for two-part lines;
     * sent as the "name" extra on taps.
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

        // Starting the load before the RecyclerView is set up works because the tasks touch
        // mRecyclerView only in onPostExecute, which runs on the main thread after onCreateView
        // has returned.
        new ReadFile2().execute();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if (!feedsList.get(position).getAction().equals("0")) {
                            String action = feedsList.get(position).getAction();
                            // Actions must be "0", start with "web" or start with "text"; any other
                            // opens nothing.
                            if (action.startsWith("web")) {
                                // Stripping "web" gives the file name: action "web12" opens
                                // .../<mostRecentDate>/image/news_image/12.jpg, beside the worship
                                // folder; replace removes every "web" in the string, not just the
                                // prefix.
                                String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + action.replace("web", "") + ".jpg";
                                imgFile = new File(imagePath);
                                Intent move = new Intent(getActivity(), ImageViewZoom.class);
                                move.putExtra("path", imgFile.getAbsolutePath());
                                move.putExtra("name", names.get(position).replace("#"," "));

                                startActivity(move);

                            } else if (action.startsWith("text")) {

                                Intent move = new Intent(getActivity(), Text.class);

                                // Action "text:abc" sends "abc" as the text extra; an action
                                // starting "text" without the colon is sent whole.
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
        // The addition binds before the concatenation, so position 2 gives "3"; the whole two-task
        // load then runs again for that file.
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
     * First step of the load: reads the action and image lists, then starts ReadFile only when both
     * were read; otherwise it shows the data error and the rows stay as they were.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... param) {
            Integer result = 0;

            try {
                // Resolves to
                // .../Android/data/com.jalsarix.asklmid/<GetNewJoobo.mostRecentDate>/worship/<fileNum>_action.txt;
                // the image list and N.txt sit in the same folder.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_action.txt";
                try (FileInputStream fs = new FileInputStream(path);
                BufferedReader in = new BufferedReader(new InputStreamReader(fs))) {

                String line;

                String action = "";
                // readLine drops line breaks, so lines join with no separator: "a#b" then "c"
                // become "a#bc", and entries broken over lines merge unless a "#" sits at the
                // break.
                while ((line = in.readLine()) != null) {
                    action += line;
                }
                // Removes any byte-order mark character, which a UTF-8 file saved with a BOM would
                // leave in front of the first entry.
                action = action.replace("\ufeff", "");
                // A limit of -1 keeps trailing empty entries: "a#b#" gives three entries, the last
                // "", so indices stay in step with the lines of N.txt.
                actionList = action.split("#", -1);
                }


                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator+ "worship" + File.separator + fileNum + "_image.txt";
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

                // Returns 1 only when both lists were read; onPostExecute starts ReadFile only then.
                return 1;

            } catch (IOException e) {
                // A missing or unreadable file of either list ends here, and the method returns 0.
                Log.e("Log", e.getLocalizedMessage());
            }


            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {


            // Runs on the main thread; ReadFile starts only after both arrays were set, since it
            // indexes into them.
            if (result == 1) {
            new ReadFile().execute();
            } else {
                Toast.makeText(getActivity(),"\uc8fc\ubcf4\ub370\uc774\ud130 \uc624\ub958!",Toast.LENGTH_SHORT).show();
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
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator+ "worship" + File.separator + fileNum + ".txt";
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
                    // No limit here, so trailing empty parts drop: "A#B#" gives two parts and
                    // takes the two-part branch, and an empty line gives one part, "".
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
                        // One part, or four or more: only the first part is shown, centered, and
                        // becomes the name, so "A#B#C#D" shows just "A".
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);


                    }
                    item.setThumbnail(imageList[count]);
                    // Trimmed so the "0", "web" and "text" checks in onItemClick are not thrown
                    // off by spaces; thumbnails are kept as read.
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
                adapter = new MyRecyclerViewAdapter5_New(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(),"\uc8fc\ubcf4\ub370\uc774\ud130 \uc624\ub958!",Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Needs imgFile set by an earlier "web" row tap. Shows that file's decoded image in a dialog;
     * the positive button opens ImageViewZoom with the same path and the given name, and the
     * negative button's empty handler just lets the dialog close.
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
        // Requested before show, because window features must be set before the dialog's content
        // is created.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);


        alert.show();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ImageView imageView = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                // scale the image height to the view width, keeping the aspect ratio
                float width = imageView.getWidth();
                // Width 600 with an 800x400 bitmap gives a height of 600 × 400 / 800 = 300; width
                // is a float, so fractions survive until the rounding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        Math.round(width), Math.round(width * bmp.getHeight() / bmp.getWidth()));
                imageView.setLayoutParams(layoutParams);

            }
        });
    }


}
