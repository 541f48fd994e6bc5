/*
 * Shows a worship tab with two parts. A spinner lists section titles read from a menu title file
 * on external storage. A list shows the rows of the chosen section, read from per-section text
 * files in the same folder named by GetNewJoobo.mostRecentDate. Choosing spinner item n sets
 * fileNum to n and starts ReadFile2, which loads the n_action and n_image lists. Only if both load
 * does it start ReadFile, which reads n.txt, pairs its i-th line with the i-th image and action,
 * and installs a new adapter. Tapping a row then uses that row's action to open an enlarged image
 * or a text screen.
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

/**
 * The fragment is registered on the spinner as its own selection listener, and its fields carry
 * results from the background tasks to the row click handler.
 */
public class TextWorship extends Fragment implements AdapterView.OnItemSelectedListener {

    Spinner spinner;
    /**
     * Raw lines of the current section file, refilled by each ReadFile run, one entry per list
     * row.
     */
    ArrayList<String> line;
    /**
     * Menu title count parsed from the title file's first field; ReadFile uses its own local
     * counter of the same name instead.
     */
    int icount;
    private ProgressBar progressBar;
    /**
     * imageList and actionList are filled by ReadFile2 and read by index in ReadFile, so entry i
     * of each belongs to row i; list2 holds the split fields of the row being built.
     */
    String[] list, list2, imageList, actionList;

    private View view;
    private MyRecyclerView mRecyclerView;
    private MyRecyclerViewAdapter55_New adapter;
    /**
     * Rows of the list now shown; replaced by each ReadFile run and read by position in the click
     * handler.
     */
    private List<FeedItem> feedsList;
    String Save_Path;
    String menu1, menu2, menu3, menu4, menu5, menu6, menu7, menu8, menu9, menu10, menu11, menu12, mcount;
    /**
     * 1-based section number used in every section file name; it starts at 1 so the first load
     * matches the first spinner entry.
     */
    String fileNum = "1";
    /**
     * Image file of the last tapped web row; showAlert reads it, so it must be set before that
     * method is called.
     */
    File imgFile;
    boolean isChecking = true;
    AlertDialog alert;
    /**
     * Display name for each row, kept index-aligned with feedsList so a click position picks the
     * same row from both.
     */
    ArrayList<String> names = new ArrayList<>();
    public TextWorship() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_worship, container, false);
        progressBar = (ProgressBar)view. findViewById(R.id.progress_bar);
        spinner = (Spinner)view.findViewById(R.id.spinner);
        // The adapter below wraps this same list, so titles added to it while parsing show up in
        // the spinner.
        List<String> categories = new ArrayList<String>();
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, categories);
        // Save_Path is only assigned when external storage is mounted. Otherwise it stays null and
        // nothing is read, so no title is added.
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            // The title file sits under the folder named by GetNewJoobo.mostRecentDate, in
            // img/menu5.
            Save_Path = (Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"  + File.separator + "data"  + File.separator +"com.jalsarix.asklmid"
                    +File.separator +GetNewJoobo.mostRecentDate+ File.separator+"img"+ File.separator+"menu5"+File.separator+"menutitle.txt");
        }
        if (Save_Path != null) try (
            FileInputStream fis = new FileInputStream (Save_Path);

            BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {

            String mtext = "";
            String      readLine  = null;
            while((readLine = reader.readLine()) != null) {
                mtext = mtext + readLine ;
            }
            String line = mtext;
            // first field is the number of menu titles that follow
            String[] list = line.split("#");
            // A byte order mark at the start of the text is stripped before parsing, both here and
            // for each title.
            mcount =  list[0].replace("\uFEFF","").trim();

            // The first field must be an integer; parseInt throws NumberFormatException otherwise,
            // which is not an IOException.
            icount = Integer.parseInt(mcount);

            // Each branch handles one exact count from 1 to 12 and takes fields 1 to icount in
            // order, so the file needs at least icount+1 fields; a count of 0 or above 12 adds no
            // title and leaves the spinner empty.
            if (icount==1){
                menu1 = list[1].replace("\uFEFF","").trim();

                categories.add(menu1);

            }

            if (icount==2){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                categories.add(menu1);
                categories.add(menu2);
            }
            if (icount==3){

                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
            }
            if (icount==4){

                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);

            }
            if (icount==5){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
            }
            if (icount==6){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
            }
            if (icount==7){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
            }
            if (icount==8){

                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();
                menu8 = list[8].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
                categories.add(menu8);
            }
            if (icount==9){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();
                menu8 = list[8].replace("\uFEFF","").trim();
                menu9 = list[9].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
                categories.add(menu8);
                categories.add(menu9);
            }

            if (icount==10){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();
                menu8 = list[8].replace("\uFEFF","").trim();
                menu9 = list[9].replace("\uFEFF","").trim();
                menu10 = list[10].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
                categories.add(menu8);
                categories.add(menu9);
                categories.add(menu10);

            }
            if (icount==11){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();
                menu8 = list[8].replace("\uFEFF","").trim();
                menu9 = list[9].replace("\uFEFF","").trim();
                menu10 = list[10].replace("\uFEFF","").trim();
                menu11 = list[11].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
                categories.add(menu8);
                categories.add(menu9);
                categories.add(menu10);
                categories.add(menu11);
            }
            if (icount==12){
                menu1 = list[1].replace("\uFEFF","").trim();
                menu2 = list[2].replace("\uFEFF","").trim();
                menu3 = list[3].replace("\uFEFF","").trim();
                menu4 = list[4].replace("\uFEFF","").trim();
                menu5 = list[5].replace("\uFEFF","").trim();
                menu6 = list[6].replace("\uFEFF","").trim();
                menu7 = list[7].replace("\uFEFF","").trim();
                menu8 = list[8].replace("\uFEFF","").trim();
                menu9 = list[9].replace("\uFEFF","").trim();
                menu10 = list[10].replace("\uFEFF","").trim();
                menu11 = list[11].replace("\uFEFF","").trim();
                menu12 = list[12].replace("\uFEFF","").trim();

                categories.add(menu1);
                categories.add(menu2);
                categories.add(menu3);
                categories.add(menu4);
                categories.add(menu5);
                categories.add(menu6);
                categories.add(menu7);
                categories.add(menu8);
                categories.add(menu9);
                categories.add(menu10);
                categories.add(menu11);
                categories.add(menu12);
            }

        }
        catch (IOException e) {

        }

        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);
        // Selects the first title so the spinner agrees with the initial fileNum of 1.
        spinner.setSelection(0);


        // The arrow image opens the spinner's drop-down, the same as tapping the spinner itself.
        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spinner.performClick();

            }


        });


        // Loads section 1 right away using the default fileNum; later selection changes reload
        // through onItemSelected.
        new ReadFile2().execute();

        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clicks use the current feedsList and names, so positions refer to the rows of the most
        // recent load.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The action "0" marks a row that does nothing when clicked. Any other
                        // action is expected to start with "web" or "text"; any other does nothing
                        // either.
                        if (!feedsList.get(position).getAction().equals("0")){
                            if (feedsList.get(position).getAction().startsWith("web")) {
                                // Every occurrence of web is removed from the action to get the
                                // image name, so action web3 opens img/menu4/3.jpg in the same
                                // dated folder.
                                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu4" + File.separator + feedsList.get(position).getAction().replace("web","") + ".jpg";
                                imgFile = new File(path);
                                Intent imageZoomIntent = new Intent(getActivity(), ImageViewZoom.class);
                                imageZoomIntent.putExtra("path", imgFile.getAbsolutePath());
                                imageZoomIntent.putExtra("name" , names.get(position).replace("#"," "));
                                startActivity(imageZoomIntent);
                            }
                            else if (feedsList.get(position).getAction().startsWith("text")) {
                                Intent textIntent = new Intent(getActivity(), Text2.class);
                                // Removing text: leaves the payload, so action text:Hello passes
                                // Hello; an action of just text with no colon passes the string
                                // text unchanged.
                                textIntent.putExtra("text" , feedsList.get(position).getAction().replace("text:",""));
                                textIntent.putExtra("name" , names.get(position).replace("#"," "));
                                startActivity(textIntent);
                            }
                        }

                    }
                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );

        return view;
    }

    /**
     * Opens the section drop-down programmatically, as the arrow click does.
     */
    public void showDropDown(){
        spinner.performClick();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions are 0-based and file names 1-based, so position 0 loads 1_action.txt,
        // 1_image.txt and 1.txt.
        fileNum = (position + 1) + "";

        // fileNum is read when the task runs in the background, not when the task is created.
        new ReadFile2().execute();

    }
    /**
     * Builds the list rows for the current section from its text file, using the image and action
     * lists that ReadFile2 loaded just before starting this task.
     */
    public class ReadFile extends AsyncTask<String,
            Void , Integer> {
        @Override
        protected void onPreExecute() {

            // The progress bar is shown here and hidden in onPostExecute on both success and
            // failure.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer flag = 0;
            try {


                // Section file in the worship subfolder of the dated folder, for example
                // worship/2.txt when fileNum is 2.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + ".txt";
                try (FileInputStream fis = new FileInputStream(path);

                BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                // Unlike the other readers in this class, each line is kept separately, one per
                // row.
                line = new ArrayList<>();

                String      readLine= null;


                while((readLine = reader.readLine()) != null)
                    line.add(readLine) ;
                }

                // A fresh list is built rather than clearing the old one, so an adapter still
                // holding the old list is not changed while rows are added.
                feedsList = new ArrayList<>();
                // names, unlike feedsList, is the same list object, emptied here and refilled in
                // row order.
                names.clear();
                // Row counter for imageList and actionList; it shadows the field icount, which
                // stays unchanged.
                int icount = 0;
                for (String rowLine: line){



                    FeedItem item = new FeedItem();
                    // split drops trailing empty fields, so a#b# gives two fields, not three, and
                    // takes the two-field branch.
                    list2 = rowLine.split("#");
                    // With three fields, 10:00#Service#Hall shows 10:00 on the left, Service in
                    // the center and Hall on the right, and Service becomes the row name.
                    if (list2.length==3) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);
                    }else if (list2.length==2){
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");
                    }else {
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);
                    }
                    // imageList and actionList need at least as many entries as the file has
                    // lines.
                    item.setThumbnail(imageList[icount]);
                    // Trimming keeps stray spaces from affecting the 0, web and text checks in the
                    // click handler.
                    item.setAction(actionList[icount].trim());


                    feedsList.add(item);

                    icount++;






                }
                flag=1;
            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }
            return flag;
        }


        @Override
        protected void onPostExecute(Integer result) {
            progressBar.setVisibility(View.GONE);
            // A new adapter is created for each load rather than updating the old one.
            if (result==1) {

                adapter = new MyRecyclerViewAdapter55_New(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            }else{
                // On failure a short error toast is shown and the previously set adapter stays in
                // place.
                Toast.makeText(getActivity(),"주보데이터 오류",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the image in imgFile in a dialog with no title bar. The enlarge button opens
     * ImageViewZoom under the given name, and the close button only closes the dialog. imgFile
     * must already point at an image file.
     */
    public void showAlert(final String name) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customTitleView = inflater.inflate(R.layout.alertimage, null);
        ImageView textImage = (ImageView) customTitleView.findViewById(R.id.dialog_imageview);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // image view empty.
        Bitmap originalImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        textImage.setImageBitmap(originalImage);

        builder.setPositiveButton("확대", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent imageZoomIntent = new Intent(getActivity(), ImageViewZoom.class);
                        imageZoomIntent.putExtra("path", imgFile.getAbsolutePath());
                        imageZoomIntent.putExtra("name" , name);
                        startActivity(imageZoomIntent);

                    }
                }
        );

        // The close handler is empty because AlertDialog buttons dismiss the dialog on their own.
        builder.setNegativeButton("닫기",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                }
        );


        alert = builder.create();

        // Zero spacing on all four sides puts the custom view directly against the dialog's edges.
        alert.setView(customTitleView, 0, 0, 0, 0);

        // Window features must be requested before the dialog's content is installed, so this call
        // comes before show.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alert.show();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ImageView textImage = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap originalImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                float originalWidth = originalImage.getWidth();
                float originalHeight = originalImage.getHeight();
                // The view keeps its current width and gets a height that keeps the bitmap's
                // aspect ratio: an 800 by 600 image in a 400 pixel wide view gets a height of 300.
                float width = textImage.getWidth();
                textImage.setLayoutParams(new LinearLayout.LayoutParams(Math.round(width),
                        Math.round(width * originalHeight / originalWidth)));
            }
        });

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Loads the action and image lists for fileNum and, if both load, starts ReadFile, so rows are
     * built only after their actions and images are known.
     */
    public class ReadFile2 extends AsyncTask<String,
            Void , Integer> {
        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer flag = 0;
            try {

                // For fileNum 2 this reads worship/2_action.txt; 2_image.txt is read next.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_action.txt";
                try (FileInputStream fis = new FileInputStream(path);

                BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {

                String mtext = "";
                String      readLine  = null;
                // Lines are joined without separators, as in the title file, so only # splits
                // entries.
                while((readLine = reader.readLine()) != null) {
                    mtext = mtext + readLine ;
                }
                String line = mtext;
                line = line.replace("\uFEFF","");
                // The -1 limit keeps trailing empty entries, so a#b# yields three entries with an
                // empty last one that still occupies its index.
                actionList = line.split("#", -1);
                // The path variable is reused for the image list file.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_image.txt";
                try (FileInputStream fis2 = new FileInputStream(path);
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(fis2))) {

                // mtext is reset so the image list does not include the action text.
                mtext = "";
                readLine  = null;
                while((readLine = reader2.readLine()) != null) {
                    mtext = mtext + readLine ;
                }
                }
                line = mtext;
                line = line.replace("\uFEFF","");
                // Parsed the same way as the action list: the byte order mark is removed from the
                // whole text, then the text is split keeping empty entries.
                imageList = line.split("#", -1);

                // Each image entry is written to the error log under the image tag.
                for (int i = 0; i < imageList.length; i++){
                    Log.e("image", imageList[i]);
                }
                flag = 1;
                }


            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }
            // flag is 1 only when both lists were read, so ReadFile never runs on the lists from
            // the previous run or on none.
            return flag;
        }


        @Override
        protected void onPostExecute(Integer result) {

            // Only success chains into ReadFile; on failure the list keeps its previous rows.
            if (result==1) {
            new ReadFile().execute();
            }else{
                Toast.makeText(getActivity(),"주보데이터 오류",Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Adds nothing to the base behavior, so returning to the tab does not reload any data.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only calls the base class; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }
}
