/*
 * Fetches on a background task, then fills the toolbar title and the text view in onPostExecute on
 * the main thread. A failed fetch leaves the title and text unchanged.
 */
package com.jalsarix.asklmid;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the column whose pid is the extra "pid": its name as the title and its text, fetched on a
 * background task from the column server that Colomn lists.
 */
public class ViewZoomTser extends AppCompatActivity {

    private static String url_product_details = "http://app.example/smartappbook/asklmid/tser/get_product_details.php";

    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text2);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The pid extra becomes args[0] and is sent as the query parameter pid.
        new GetProductDetails().execute(getIntent().getStringExtra("pid"));
    }

    class GetProductDetails extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("pid", args[0]));
            // On a failed request JSONParser returns an empty object, so the read of "product"
            // below throws and is logged.
            return jsonParser.makeHttpRequest(url_product_details, "GET", params);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                // Expects {"product":[{"name":…,"description":…}]} and uses only the first entry;
                // an empty array also throws JSONException.
                JSONObject product = json.getJSONArray("product").getJSONObject(0);
                setTitle(product.getString("name"));
                ((TextView) findViewById(R.id.text)).setText(product.getString("description"));
            } catch (JSONException e) {
                Log.e("ViewZoomTser", "No column " + getIntent().getStringExtra("pid"));
            }
        }
    }
}
