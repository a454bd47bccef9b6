package lib.music.app.ui.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import lib.music.app.data.config.AppConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the song catalogue and fills a result list with the titles found. With the cloud
 * enabled (and not force-disabled by the config) the cloud songs are asked for too, with the
 * config's client id; "cloudonly" asks for them alone.
 */
public class SearchResultLoader {

    /** The songs shown, each with "title", "url" and "image". */
    public ArrayList<HashMap<String, String>> songs = new ArrayList<>();
    /** True when the list is the main screen's, false on the result screen. */
    public boolean isMain;
    public Activity activity;
    public ListView listView;

    public void load(Activity activity, ListView listView, String query, boolean isMain, Boolean cloudFlag) {
        this.activity = activity;
        this.listView = listView;
        this.isMain = isMain;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            String url = AppConfig.searchUrl + "?q=" + URLEncoder.encode(query, "UTF-8");
            if (cloudFlag && !prefs.getBoolean("fmd_ForceDisable", false)) {
                url += "&client_id=" + URLEncoder.encode(prefs.getString("thirdy_cloudid", ""), "UTF-8");
                if (prefs.getBoolean("thirdy_cloudonly", false)) {
                    url += "&only=cloud";
                }
            }
            new SearchTask().execute(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SearchTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(String... params) {
            ArrayList<HashMap<String, String>> found = new ArrayList<>();
            try {
                Request request = new Request.Builder().url(params[0]).build();
                JSONArray items = new JSONArray(new OkHttpClient().newCall(request).execute().body().string());
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    HashMap<String, String> song = new HashMap<>();
                    song.put("title", item.getString("title"));
                    song.put("url", item.getString("url"));
                    song.put("image", item.optString("image"));
                    found.add(song);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return found;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> found) {
            songs = found;
            listView.setAdapter(new SimpleAdapter(activity, songs, android.R.layout.simple_list_item_1,
                    new String[] {"title"}, new int[] {android.R.id.text1}));
        }
    }
}
