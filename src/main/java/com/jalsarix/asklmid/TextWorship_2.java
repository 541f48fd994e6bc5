/*
 * Shows one worship listing chosen from a dropdown. onCreateView reads a '#'-separated menu file
 * whose first field is a count and puts that many titles into the spinner. The first load, and
 * each later selection, sets fileNum and starts ReadFile2. ReadFile2 reads the "_action" and
 * "_image" lists for that number and, when both are read, starts ReadFile. ReadFile turns each
 * line of the numbered text file into a FeedItem, pairing line i with imageList[i] and
 * actionList[i], and puts the rows in the recycler view. A tapped row opens an image or a text
 * screen according to its action, using feedsList and names, which share row positions.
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
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is its own spinner listener, so a menu choice and a file reload go through
 * onItemSelected.
 */
public class TextWorship_2 extends Fragment  implements AdapterView.OnItemSelectedListener{

    private View view;
    Spinner spinner;
    String[] list;
    String Save_Path;
    private ProgressBar progressBar;
    /**
     * menu1 to menu12 hold the spinner titles read in onCreateView; mcount is the count field as
     * text before parsing.
     */
    String menu1,menu2,menu3,menu4,menu5,menu6,menu7,menu8,menu9,menu10,menu11,menu12,mcount;
    /**
     * Number of the worship file set to load; it stays "1" until the spinner reports a selection,
     * and builds the names "N.txt", "N_action.txt" and "N_image.txt".
     */
    String fileNum = "1";
    /**
     * Raw lines of the current numbered text file, replaced on every ReadFile run.
     */
    ArrayList<String> line;
    /**
     * Rows built by ReadFile; the click handler indexes it with the tapped adapter position.
     */
    private List<FeedItem> feedsList;
    private MyRecyclerViewAdapter55_New adapter;
    private MyRecyclerView mRecyclerView;
    String[] list2;
    int icount;
    /**
     * imageList and actionList are filled by ReadFile2 and read by ReadFile by line index, so each
     * needs at least as many fields as the text file has lines.
     */
    String[] imageList;
    String[] actionList;
    /**
     * Image path picked by the last "web" row click; showAlert reads it, so it must be set before
     * that call.
     */
    File imgFile;
    AlertDialog alert;
    boolean isChecking = true;
    /**
     * Per-row display name, kept parallel to feedsList so the same position gives a row and its
     * name.
     */
    ArrayList<String> names = new ArrayList<String>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_worship, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        spinner = (Spinner) view.findViewById(R.id.spinner);

        // This local list hides the String[] field of the same name; ArrayAdapter keeps this list,
        // so titles added before setAdapter below appear in the spinner.
        List<String> list = new ArrayList<String>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, list);

        // Without mounted external storage Save_Path stays null and nothing is read, leaving the
        // spinner empty.
        if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu5" + File.separator + "menutitle.txt";
        }
        // The resources close the streams; a missing file raises FileNotFoundException, an
        // IOException, which is swallowed below and leaves the spinner empty.
        if (Save_Path != null) try (

            FileInputStream fis = new FileInputStream(Save_Path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {

            // Lines are joined with no separator, so only '#' splits fields, even across line
            // breaks; "3#A#B#C" gives ["3","A","B","C"].
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String[] newLine = builder.toString().split("#");
            // Strips the byte order mark and spaces before parsing; a count that is not a number
            // throws NumberFormatException, which the IOException handler below does not catch.
            mcount = newLine[0].replace("\uFEFF","").trim();
            icount = Integer.valueOf(mcount);

            // Each branch matches one count from 1 to 12, so any other count adds no titles; the
            // file needs at least that many fields after the count, e.g. "2#Morning#Evening" lists
            // Morning and Evening.
            if(icount ==1){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                list.add(menu1);
            }
            if(icount ==2){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
            }
            if(icount ==3){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
            }
            if(icount ==4){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
            }
            if(icount ==5){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
            }
            if(icount ==6){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
            }
            if(icount ==7){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
            }
            if(icount ==8){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                menu8 = newLine[8].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
                list.add(menu8);
            }
            if(icount ==9){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                menu8 = newLine[8].replace("\uFEFF","").trim();
                menu9 = newLine[9].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
                list.add(menu8);
                list.add(menu9);
            }
            if(icount ==10){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                menu8 = newLine[8].replace("\uFEFF","").trim();
                menu9 = newLine[9].replace("\uFEFF","").trim();
                menu10 = newLine[10].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
                list.add(menu8);
                list.add(menu9);
                list.add(menu10);
            }
            if(icount ==11){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                menu8 = newLine[8].replace("\uFEFF","").trim();
                menu9 = newLine[9].replace("\uFEFF","").trim();
                menu10 = newLine[10].replace("\uFEFF","").trim();
                menu11 = newLine[11].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
                list.add(menu8);
                list.add(menu9);
                list.add(menu10);
                list.add(menu11);
            }
            if(icount ==12){
                menu1 = newLine[1].replace("\uFEFF","").trim();
                menu2 = newLine[2].replace("\uFEFF","").trim();
                menu3 = newLine[3].replace("\uFEFF","").trim();
                menu4 = newLine[4].replace("\uFEFF","").trim();
                menu5 = newLine[5].replace("\uFEFF","").trim();
                menu6 = newLine[6].replace("\uFEFF","").trim();
                menu7 = newLine[7].replace("\uFEFF","").trim();
                menu8 = newLine[8].replace("\uFEFF","").trim();
                menu9 = newLine[9].replace("\uFEFF","").trim();
                menu10 = newLine[10].replace("\uFEFF","").trim();
                menu11 = newLine[11].replace("\uFEFF","").trim();
                menu12 = newLine[12].replace("\uFEFF","").trim();
                list.add(menu1);
                list.add(menu2);
                list.add(menu3);
                list.add(menu4);
                list.add(menu5);
                list.add(menu6);
                list.add(menu7);
                list.add(menu8);
                list.add(menu9);
                list.add(menu10);
                list.add(menu11);
                list.add(menu12);
            }
        }
        catch (IOException e) {

        }

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        // Position 0 is the first title; a selection reported for it runs onItemSelected and sets
        // fileNum to "1".
        spinner.setSelection(0);

        // The arrow image opens the spinner dropdown, as showDropDown does.
        ImageView imageView = (ImageView)view.findViewById(R.id.arrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner.performClick();
            }
        });
        // Loads the current fileNum, "1" on a fresh fragment; the task is started before
        // mRecyclerView is found, but its onPostExecute runs on the main thread and so cannot run
        // before this method returns.
        new ReadFile2().execute(new String[]{});
        mRecyclerView = (MyRecyclerView) view
                .findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // position indexes both feedsList and names, which ReadFile fills in step.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An action of "0" makes the row do nothing when tapped.
                if(!feedsList.get(position).getAction().equals("0")){
                    // An action that starts with neither "web" nor "text" opens nothing.
                    if (feedsList.get(position).getAction().startsWith("web")) {
                        // Every "web" is removed from the action to name the image in the menu4
                        // folder, so "web12" gives ".../img/menu4/12.jpg".
                        String newImagePaht = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu4" + File.separator + feedsList.get(position).getAction().replace("web", "") + ".jpg";
                        imgFile = new File(newImagePaht);
                        Intent intent1 = new Intent(getActivity(), ImageViewZoom.class);
                        intent1.putExtra("path", imgFile.getAbsolutePath());
                        intent1.putExtra("name", names.get(position).replace("#", " "));
                        startActivity(intent1);
                    } else if (feedsList.get(position).getAction().startsWith("text")) {
                        Intent i = new Intent(getActivity(), Text2.class);
                        // The "text:" prefix is removed, so "text:Hello" passes "Hello"; an action
                        // like "textHello" without the colon is passed whole.
                        i.putExtra("text", feedsList.get(position).getAction().replace("text:", ""));
                        i.putExtra("name", names.get(position).replace("#", " "));
                        startActivity(i);
                    }
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        return view;
    }
    public void showDropDown() {
        spinner.performClick();
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinner positions start at 0 and file numbers at 1, so position 2 loads "3.txt",
        // "3_action.txt" and "3_image.txt".
        fileNum = String.valueOf(i + 1);
        // Each selection starts a new ReadFile2, and earlier tasks are not cancelled.
        new ReadFile2().execute(new String[]{});
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Builds the rows for fileNum; it is started by ReadFile2 once the image and action lists for
     * the same file number have been read.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            // The bar is hidden again in onPostExecute whatever the result.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                String Newfilename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + fileNum+".txt";

                try (FileInputStream fis = new FileInputStream(Newfilename);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                line = new ArrayList<>();
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    line.add(mLine);

                }
                }
                feedsList = new ArrayList<>();
                // names must line up with the positions of the freshly loaded feedsList
                names.clear();
                int i=0;
                for (String str : line) {
                    FeedItem item;
                    item = new FeedItem();

                    // Three fields fill left, center and right, with the center as name:
                    // "10:00#Prayer#Hall". Two fill left and right with an empty name: "A#B". Any
                    // other count centers the first field, so a line with no '#' is centered
                    // whole. split drops trailing empty fields, so "A#B#" counts as two.
                    list2 = str.split("#");
                    if (list2.length == 3) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);
                    }else if (list2.length == 2){
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");
                    } else {
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);
                    }
                    // Thumbnail and action come from the same index as the line, so the list files
                    // must keep the same order as the text file's lines.
                    item.setThumbnail(imageList[i]);
                    item.setAction(actionList[i].trim());
                    feedsList.add(item);
                    i++;
                }

                // Set only after every read succeeded; an IOException skips it and leaves 0.
                result = 1;
            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressBar.setVisibility(View.GONE);
            if (result == 1) {
                // A new adapter is made for each successful load and takes the new feedsList.
                adapter = new MyRecyclerViewAdapter55_New(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                // The same data error toast as ReadFile2, shown when the text file could not be
                // read.
                Toast.makeText(getActivity(), "주보데이터 오류",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reads the action and image lists for fileNum, then chains ReadFile only when both were read;
     * otherwise it shows the data error and the rows stay as they were.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                String Newfilename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + fileNum+"_action"+".txt";


                // Fields are split on '#' after the lines are joined, so entries must be separated
                // by '#', even across lines.
                try (FileInputStream fis = new FileInputStream(Newfilename);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {

                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                String action = builder.toString();

                // The -1 limit keeps empty trailing fields, so "0#web3#" gives ["0","web3",""] and
                // positions stay aligned with the text lines.
                actionList = action.replace("\uFEFF","").split("#", -1);
                }
// Read Image
                String NewfilenameImage = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + fileNum+"_image"+".txt";

                // The image list has the same format as the action list, with one '#'-separated
                // entry per row.
                try (FileInputStream fisImage = new FileInputStream(NewfilenameImage);
                BufferedReader readerimage = new BufferedReader(new InputStreamReader(fisImage))) {

                StringBuilder builderImage = new StringBuilder();
                String lineImage;
                while ((lineImage = readerimage.readLine()) != null) {
                    builderImage.append(lineImage);
                }
                String imageText = builderImage.toString();

                imageList = imageText.replace("\uFEFF","").split("#", -1);
                }
                // Each image entry is logged at error level.
                for (int i=0;i<imageList.length;i++){
                    Log.e("image", imageList[i]);
                }
                // Reached only when both files were read; if the action file fails, the image file
                // is not read and imageList keeps its previous value.
                result = 1;

            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == 1) {
            // ReadFile is started from the main thread after both arrays were assigned, so its
            // background work sees the new lists.
            new ReadFile().execute(new String[]{});
            } else {
                Toast.makeText(getActivity(), "주보데이터 오류",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows imgFile in a dialog whose positive button opens ImageViewZoom with that path and the
     * given name; imgFile must already be set by a "web" row click.
     */
    public void showAlert(final String name) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View dialogLayout = inflater.inflate(R.layout.alertimage, null);

        final ImageView image = (ImageView) dialogLayout.findViewById(R.id.dialog_imageview);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // image view empty.
        Bitmap b = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        image.setImageBitmap(b);
        // Add the buttons
        builder.setPositiveButton("확대", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent1 = new Intent(getActivity(), ImageViewZoom.class);
                intent1.putExtra("path", imgFile.getAbsolutePath());
                intent1.putExtra("name",name);
                startActivity(intent1);
            }
        });
        // The negative button has an empty handler, so the dialog's default dismissal is all that
        // happens.
        builder.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Create the AlertDialog
        alert = builder.create();
        // Zero spacing lets the image layout reach the dialog edges.
        alert.setView(dialogLayout,0,0,0,0);
        // Called before show(), since window features must be requested before the dialog's
        // content is set up.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
        alert.setOnShowListener( new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                ImageView image = (ImageView)alert.findViewById(R.id.dialog_imageview);

                Bitmap b = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                float imageWidth = image.getWidth();
                // Sets the height from the bitmap's aspect ratio: width 600 and a 800x400 bitmap
                // give 600 * 400 / 800 = 300; imageWidth is a float, so no integer division.
                image.setLayoutParams(new LinearLayout.LayoutParams(Math.round(imageWidth), Math.round(imageWidth * b.getHeight()/b.getWidth())));
            }
        });
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only calls super, so data is loaded only in onCreateView and on a spinner selection.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
