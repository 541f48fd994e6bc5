/*
 * Loads a staff directory from a text file on external storage and shows it as a searchable list.
 * ReadFile reads the file on a background thread, splits it into records and fields, and pairs
 * each record with a numbered picture from the same folder. It fills two lists: pastorNames, which
 * keeps every record, and dataArr, which holds the rows on screen. onPostExecute then binds
 * dataArr to MyAdapter, and each change to the search box makes filter rebuild dataArr from
 * pastorNames. Tapping a row opens a dialog that can open the dialer or a mail app for that entry.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StaffList2 extends AppCompatActivity {

    Bitmap pastorImage;
    String image;

    EditText searchText;
    private ProgressBar progressBar;
    /**
     * Scratch values for the record being parsed in ReadFile; each pass of its loop overwrites
     * them before the two MyData copies are built.
     */
    String pastorName;
    String pastorJob;
    String pastorPhone;
    String pastorEmail;
    ArrayList<MyData> dataArr;

    MyAdapter myAdapter;
    ListView listView;


    String [] pastors;   // split result arr

    ArrayList<MyData> pastorNames;	// list for the ones recorded


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stafflist);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Keeps the soft keyboard hidden when the screen opens, so it appears only once the search
        // box is tapped.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        searchText = (EditText)  findViewById(R.id.searchText);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // when typing,,,
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit and passes the whole current text, so each keystroke filters
                // again from the full list, not from the previous result.
                filter(String.valueOf(charSequence));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        setSupportActionBar(toolbar);

        setTitle("섬기는이");

        listView = (ListView)findViewById(R.id.list);

        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        // Folder holding the numbered pictures, the same folder as staff.txt. The trailing
        // separator lets ReadFile append the record index directly, so index 3 becomes
        // ".../guide/3.jpg".
        image = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator ;

        pastorNames = new ArrayList<>();



        // Until this task finishes, myAdapter stays null, the list is empty and typing in the
        // search box has no effect.
        new ReadFile().execute();
    }



    /**
     * Rebuilds the shown list from pastorNames, matching names case-insensitively. Empty text
     * restores every entry. dataArr and myAdapter are only set once ReadFile has finished, so
     * typing before then, or after the file failed to load, changes nothing.
     */
    public void filter(String charText) {
        if (myAdapter == null) {
            return;
        }
        String text = charText.toLowerCase();

        // dataArr is the same list object the adapter holds, so it is cleared and refilled in
        // place; assigning a new list here would leave the adapter showing the old rows.
        dataArr.clear();


        if (text.length() == 0) {
            dataArr.addAll(pastorNames);
        } else {
            for (int i = 0; i< pastorNames.size(); i++) {
                // search
                if (pastorNames.get(i).name.toLowerCase().contains(text)) {
                    dataArr.add(pastorNames.get(i));
                }
            }
        }

        myAdapter.notifyDataSetChanged();   // refresh
    }



    /**
     * One parsed staff record, kept both in the full list and in the list on screen.
     */
    class MyData {  // object class
        Bitmap thumbnail;

        String name;
        String job;
        String email;
        String phoneNum;

        /**
         * Takes email before phoneNum, the reverse of their order in the file; both callers pass
         * them in this order.
         */
        MyData(Bitmap thumbnail, String name, String job, String email, String phoneNum) {
            this.thumbnail = thumbnail;
            this.name = name;
            this.job = job;
            this.email = email;
            this.phoneNum = phoneNum;
        }
    }

    /**
     * Reads and parses staff.txt off the main thread, then builds the adapter on the main thread.
     * It returns 1 on success and 0 if reading failed.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {


        @Override
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params) {

            Integer result=0;
            String message="";
            String path;
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                    + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "guide";
            path += File.separator + "staff.txt";
            try (FileInputStream in = new FileInputStream(path)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String temp="";
                // readLine strips line endings and nothing is put back, so lines join directly:
                // "Kim#Pastor#" followed by "010#mail;" reads as one record.
                while((temp=reader.readLine())!=null)
                    message+=temp;

                // Strips the byte order mark, so the first name does not begin with an invisible
                // character that would also affect searching.
                message = message.replace("\uFEFF","");

                // Every record is "name#job#phone#email", the last fields possibly empty. A part
                // with fewer fields, such as an empty file or text after the last ';', is skipped
                // but keeps its picture number. A trailing ';' alone gives no part, because split
                // drops trailing empty strings.
                pastors = message.split(";");
                Log.e("Log",pastors.length+"");

                // Counts every ';'-part, skipped ones included. With the parts "A#…", "bad" and
                // "B#…", A gets 0.jpg and B gets 2.jpg.
                int o=0;
                dataArr = new ArrayList<>();
                for(String pastor : pastors) {

                    // The -1 limit keeps trailing empty fields, so "Lee#Elder##" gives four fields
                    // with an empty phone and email; a plain split would give two and the record
                    // would be skipped.
                    String [] fields = pastor.split("#", -1);
                    if (fields.length < 4) { o++; continue; }

                    // decodeFile returns null when the picture is missing or cannot be decoded;
                    // that row then shows no image.
                    pastorImage = BitmapFactory.decodeFile(image + o + ".jpg");

                    pastorName = fields[0];
                    // '&' in the job field marks a line break, so "Elder&Choir" shows on two
                    // lines.
                    pastorJob = fields[1].replace("&","\n");
                    pastorPhone = fields[2];
                    pastorEmail = fields[3];

                    // Two separate objects with equal values: dataArr is what the list first
                    // shows, and pastorNames is what filter rebuilds it from. Clearing dataArr
                    // therefore leaves pastorNames intact.
                    dataArr.add(new MyData(pastorImage, pastorName, pastorJob,pastorEmail,pastorPhone));
                    pastorNames.add(new MyData(pastorImage, pastorName, pastorJob,pastorEmail,pastorPhone));

                    o++;
                }


                // Reached only if reading and parsing ended without an IOException; otherwise
                // result stays 0 and onPostExecute shows the error toast.
                result = 1;

            } catch (IOException e) {
                Log.e("Log",e.getLocalizedMessage());

            }

            return result;
        }

        protected void onPostExecute(Integer a) {
            progressBar.setVisibility(View.GONE);
            if(a==1) {


                // Passes dataArr itself, not a copy, which is what lets filter's in-place edits
                // reach the screen.
                myAdapter = new MyAdapter(getBaseContext(), R.layout.stafflistitem, dataArr);


                listView.setAdapter(myAdapter);
            } else {
                Toast.makeText(StaffList2.this, "error", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Binds each MyData row to the item layout's picture, name, job, email and phone views.
     */
    class MyAdapter extends BaseAdapter {	// class called by listView adapter --> for listView items

        Context context;
        LayoutInflater Inflater;
        int layoutId;
        ArrayList<MyData> myDataArr;
        int poss;
        MyAdapter(Context context, int layoutId, ArrayList<MyData> MyDataArr) {
            this.context = context;
            this.layoutId = layoutId;
            myDataArr = MyDataArr;
            Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {

            return myDataArr.size();
        }

        /**
         * Returns the name string, not the MyData entry.
         */
        public String getItem(int position) {
            return myDataArr.get(position).name ;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old views; every field is set again below, so no value from
            // a previous row remains.
            if (convertView == null) {
                convertView = Inflater.inflate(layoutId, parent, false);
            }

            ImageView mImageView = (ImageView) convertView.findViewById(R.id.imageView);

            mImageView.setImageBitmap(myDataArr.get(position).thumbnail);

            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            nameText.setText(myDataArr.get(position).name);

            TextView jobText = (TextView) convertView.findViewById(R.id.job);
            jobText.setText(myDataArr.get(position).job);

            TextView emailText = (TextView) convertView.findViewById(R.id.email);
            emailText.setText(myDataArr.get(position).email);

            TextView phoneText = (TextView) convertView.findViewById(R.id.phone);
            phoneText.setText(myDataArr.get(position).phoneNum);

            // The listener belongs to the whole list and is replaced on each getView call. It
            // looks up the tapped index in myDataArr, the filtered list, so the dialog matches the
            // visible row.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        alert(myDataArr.get(i).name,myDataArr.get(i).phoneNum, myDataArr.get(i).email);
                }
            });

            return convertView;

        }



    }


    /**
     * Dialog titled with the entry's name, with three buttons: open the dialer, open a mail app,
     * or close.
     */
    public void alert(String title, final String phoneNum, final String email){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        alertDialog .setTitle(title);

        alertDialog.setNegativeButton("전화하기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call; an empty phone field gives just "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        }).setNeutralButton("이메일 보내기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_SENDTO with a mailto URI offers only apps that handle email.
                Intent inttent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                startActivity(inttent);
            }
        }).setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog popup = alertDialog.create();
        popup.show();
    }

}
