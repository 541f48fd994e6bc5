/*
 * Lists church staff read from a staff.txt file on external storage, with a name search and a
 * dialog for dialing or emailing an entry. ReadFile parses the file off the main thread into two
 * lists: pastorNames keeps every entry, and dataArr is what the adapter shows. onPostExecute
 * builds the adapter on dataArr. From then on, filter rebuilds that same list from pastorNames on
 * every keystroke. Tapping a row opens alert with that row's phone and email.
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

public class StaffList extends AppCompatActivity {
    ListView listView;
    String image;
    MyAdapter myAdapter;
    /**
     * The adapter receives this same list object, so filter must clear and refill it rather than
     * replace it for notifyDataSetChanged to show the change.
     */
    ArrayList<MyData> dataArr;
    String[] pastors;
    /**
     * Scratch values for the entry being parsed in doInBackground.
     */
    String pastorName, pastorJob, pastorPhone, pastorEmail;
    Bitmap pastorImage;
    /**
     * Every parsed entry in file order, from which filter copies into dataArr.
     */
    ArrayList<MyData> pastorNames;
    EditText searchText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stafflist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        searchText = (EditText) findViewById(R.id.searchText);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        setSupportActionBar(toolbar);
        setTitle("교회 전화번호");

        listView = (ListView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Folder holding staff.txt and the pictures, which are named by entry position such as
        // 0.jpg. The date part comes from GetNewJoobo.mostRecentDate.
        image = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android"+ File.separator + "data"
                + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator;

        pastorNames = new ArrayList<MyData>();
        // Parsing runs in the background, and filter does nothing until onPostExecute sets
        // myAdapter.
        new ReadFile().execute();

    }

    public void filter(String text) {
        // The list is not ready until the staff file has been loaded
        if (myAdapter == null) {
            return;
        }
        // Matches a case-insensitive substring of the name only. For example, "ab" keeps "Abc" and
        // "Cab" but no entry whose email alone contains it.
        String charText = text.toLowerCase();
        dataArr.clear();
        if (charText.length() == 0) {
            dataArr.addAll(pastorNames);
        } else {
            for (int i = 0; i < pastorNames.size(); i++) {
                if (pastorNames.get(i).name.toLowerCase().contains(charText)) {
                    dataArr.add(pastorNames.get(i));
                }
            }
        }
        myAdapter.notifyDataSetChanged();

    }

    /**
     * The dial button opens the dialer with the number filled in rather than placing the call. The
     * mail button opens a compose screen through a mailto URI, and the third button cancels the
     * dialog.
     */
    public void alert(final String name, final String phoneNum, final String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(name);
        builder.
        setNegativeButton("전화하기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        })
        .setNeutralButton("이메일 보내기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            }
        })
        .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns 1 after parsing or 0 on an IOException, which onPostExecute turns into the list or
     * an error toast.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Integer doInBackground(String... params) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"+ File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator + "staff.txt";
            try (FileInputStream fis = new FileInputStream(path)) {
                BufferedReader buffer = new BufferedReader(new InputStreamReader(fis));
                String line = "";
                String text = "";


                // readLine drops line breaks and the lines are joined with nothing between, so an
                // entry may span lines. For example, "A#B#1#" and "x@y;" become "A#B#1#x@y;".
                while ((line = buffer.readLine()) != null) {
                    text += line;
                }

                // Entries are separated by ';', fields by '#'; the byte order mark is stripped
                pastors = text.replace("\ufeff", "").split(";");

                Log.e("Log", "" + pastors.length);

                dataArr = new ArrayList<MyData>();

                int k = 0;
                for (String s : pastors) {
                    // Each entry needs four '#' fields in the order name, job, phone, email, the
                    // last ones possibly empty. A part with fewer, such as an empty file or text
                    // after the last ';', is skipped and still counts for the picture numbers.
                    String[] fields = s.split("#", -1);
                    if (fields.length < 4) { k++; continue; }
                    // k is the entry's position among all ';' parts, so the third part uses 2.jpg.
                    // decodeFile gives null when the picture is missing, which leaves the row
                    // without an image.
                    pastorImage = BitmapFactory.decodeFile(image + k + ".jpg");
                    pastorName = fields[0];
                    // '&' in the job text marks a line break, so "a&b" shows on two lines.
                    pastorJob = fields[1].replace("&", "\n");
                    pastorPhone = fields[2];
                    pastorEmail = fields[3];
                    // Separate objects go into the shown list and the full list. The constructor
                    // takes email before phone.
                    dataArr.add(new MyData(pastorImage, pastorName, pastorJob, pastorEmail, pastorPhone));
                    pastorNames.add(new MyData(pastorImage, pastorName, pastorJob, pastorEmail, pastorPhone));
                    k++;
                }
                return 1;

            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressBar.setVisibility(View.GONE);
            if (result == 1) {
                // The base context is used only to obtain the inflater.
                myAdapter = new MyAdapter(getBaseContext(), R.layout.stafflistitem, dataArr);
                listView.setAdapter(myAdapter);
            } else {
                Toast.makeText(StaffList.this, "error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class MyAdapter extends BaseAdapter {
        ArrayList<MyData> myDataArr;
        LayoutInflater Inflater;
        Context context;
        int layoutId;
        int poss;

        MyAdapter(Context context, int layout, ArrayList<MyData> arr) {
            this.context = context;
            layoutId = layout;
            myDataArr = arr;
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myDataArr.size();
        }

        @Override
        public String getItem(int i) {
            // Returns the name rather than the MyData, and ids are plain positions.
            return myDataArr.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused and every field is set again, so no value from an earlier
            // row stays.
            if (convertView == null) {
                convertView = Inflater.inflate(layoutId, viewGroup, false);
            }
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.imageView);
            ivIcon.setImageBitmap(myDataArr.get(i).thumbnail);

            TextView textName = (TextView) convertView.findViewById(R.id.name);
            textName.setText(myDataArr.get(i).name);

            TextView textJob = (TextView) convertView.findViewById(R.id.job);
            textJob.setText(myDataArr.get(i).job);

            TextView textEmail = (TextView) convertView.findViewById(R.id.email);
            textEmail.setText(myDataArr.get(i).email);

            TextView textPhone = (TextView) convertView.findViewById(R.id.phone);
            textPhone.setText(myDataArr.get(i).phoneNum);

            // Each getView call installs a new listener on the list. It reads myDataArr, the
            // filtered list, so the tapped position matches the row shown.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    alert(myDataArr.get(i).name, myDataArr.get(i).phoneNum, myDataArr.get(i).email);
                }
            });

            return convertView;
        }
    }

    class MyData {
        Bitmap thumbnail;
        String name;
        String job;
        String phoneNum;
        String email;

        /**
         * The argument order puts email before phoneNum, unlike the field order, and callers must
         * follow it.
         */
        MyData(Bitmap thumbnail, String name, String job, String email, String phoneNum) {
            this.thumbnail = thumbnail;
            this.name = name;
            this.job = job;
            this.email = email;
            this.phoneNum = phoneNum;
        }
    }
}
