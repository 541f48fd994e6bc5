/*
 * Shows a list of column titles loaded from a server and opens ViewZoomTser for the title tapped.
 * onCreate starts LoadAllProducts, which fetches JSON through JSONParser on a background thread
 * and appends up to 70 entries, from index number onward, to dataArr as MyData, each also
 * recording its pid in pidList. Only after loading ends does onPostExecute set the layout and
 * attach mAdapter, which wraps that same dataArr, to the list view. A row click passes that row's
 * pid on.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Colomn extends Activity {

    JSONParser jParser = new JSONParser();
    ArrayList<MyData> dataArr;
    JSONParser jsonParser = new JSONParser();

    private ListView lv;
    String pid;
    String name;
    MyAdapter mAdapter;
    TextView titleText;
    private ProgressDialog pDialog;

    JSONArray product = null;

    /**
     * Returns a JSON object with success, which is 1 when items exist, and an array product whose
     * entries carry pid and name.
     */
    private static String url_all_products = "http://app.example/smartappbook/asklmid/tser/get_all_products.php";
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "product";
    private static final String TAG_PID = "pid";
    private static final String TAG_NAME = "name";

    /**
     * Start index of the slice read from the product array; it is static, so it is reset to 0 on
     * each onCreate.
     */
    private static int number = 0;

    boolean lastitemVisibleFlag = false;

    /**
     * Filled by the MyData constructor, so its pids follow the order in which entries were added
     * to dataArr.
     */
    ArrayList pidList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataArr = new ArrayList<MyData>();

        number = 0;

        // The task starts before the adapter exists, but the adapter is attached only in
        // onPostExecute, and by then it has been built on this thread.
        new LoadAllProducts().execute();
        mAdapter = new MyAdapter(this, R.layout.dash_list_item4, dataArr);
    }

    /**
     * Blocking GET that returns the response body with its lines joined without line breaks. A
     * non-200 status or an I/O error gives whatever text was read so far, which is empty for a
     * failed request. It must run off the main thread.
     */
    public String getJSONUrl(String url) {

        StringBuilder str = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    str.append(line);
                }
            } else {
                Log.e("Log", "Failed to download result..");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str.toString();
    }

    /**
     * Back simply closes the list, without the confirmation dialog from confirmExit.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks for confirmation; Yes closes the activity, and No only dismisses the dialog.
     */
    public void confirmExit() {

        AlertDialog diaBox = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("홍길동목사 설교앱")
                .setMessage("종료하시겠습니까?")
                .setPositiveButton("예", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("아니오", null)
                .show();

    }

    class MyData {
        String pid;
        String name;

        /**
         * Besides holding the pair, each construction appends pid to the outer pidList.
         */
        MyData(String pid, String name) {
            this.pid = pid;
            this.name = name;

            pidList.add(pid);
        }
    }

    class MyAdapter extends BaseAdapter {
        Context context;
        int layoutId;
        int position;
        ArrayList<MyData> myDataArr;
        LayoutInflater inflater;

        MyAdapter(Context context, int layoutId, ArrayList<MyData> myDataArr) {
            this.context = context;
            this.layoutId = layoutId;
            this.myDataArr = myDataArr;

            inflater = (LayoutInflater) context.
                    getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myDataArr.size();
        }

        /**
         * Rows are reached by position through getName and getPid instead; these two return
         * placeholders.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public String getName(int position) {
            return myDataArr.get(position).name;
        }

        public String getPid(int position) {
            return myDataArr.get(position).pid;
        }

        /**
         * Reuses convertView when one is given and fills in only the title text.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = inflater.inflate(layoutId, parent, false);
            } else {
                view = convertView;
            }

            TextView titleTv = (TextView) view.findViewById(R.id.name_tv);
            titleTv.setText(myDataArr.get(position).name);

            // Sets the list's single click listener again on every row bind, replacing the last
            // one; it uses the clicked position, not the one bound here, so the pid matches the
            // row tapped.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    Intent i = new Intent(Colomn.this,ViewZoomTser.class);

                    i.putExtra("pid", getPid(position));

                    startActivity(i);

                }
            });


            return view;
        }

        /**
         * Opens ViewZoomTser for the given pid, the same screen a row click opens.
         */
        public void start(String pid) {
            Intent viewIntent2 =
                    new Intent(Colomn.this, ViewZoomTser.class);
            viewIntent2.putExtra("pid", pid);

            startActivity(viewIntent2);
        }
    }

    class LoadAllProducts extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    product = json.getJSONArray(TAG_PRODUCTS);

                    // looping through a page of 70 products
                    for (int i = number; i < (number + 70); i++) {
                        JSONObject c = product.getJSONObject(i);

                        // Storing each json item in variable
                        String pid = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);

                        dataArr.add(new MyData(pid, name));
                    }

                }
            } catch (JSONException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The layout is set only now, so the screen shows no list until loading has finished.
            setContentView(R.layout.amenu4);

            lv = (ListView) findViewById(R.id.listView12);

            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lv.setAdapter(mAdapter);

            lv.setItemsCanFocus(false);
            titleText = (TextView) findViewById(R.id.textView5);
            // The heading is the app name followed by the Korean for "faith column".
            titleText.setText(getApplicationContext().getResources().getString(R.string.app_name) + " 신앙칼럼");

        }


    }


}
