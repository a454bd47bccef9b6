package app.movies.main.core.network.request;

import com.android.volley.Response;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.movies.main.core.model.Movie;
import app.movies.main.core.ui.home.TopPickRequestCallback;

/**
 * Reads the top picks and the events of a getTopPic reply into the two lists, keeps the reply in
 * the home cache under "toppick" and hands both lists to the callback.
 */
public class TopPickResponseListener implements Response.Listener<String> {

    public final Amritamshudbhava_HomeActivity_FG activity;
    public final ArrayList<Movie> topPicks;
    public final ArrayList<Movie> events;
    public final TopPickRequestCallback callback;

    public TopPickResponseListener(Amritamshudbhava_HomeActivity_FG activity, ArrayList<Movie> topPicks, ArrayList<Movie> events, TopPickRequestCallback callback) {
        this.activity = activity;
        this.topPicks = topPicks;
        this.events = events;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            JSONArray picks = data.getJSONArray("toppick");
            for (int i = 0; i < picks.length(); i++) {
                topPicks.add(Movie.fromJson(picks.getJSONObject(i)));
            }
            JSONArray eventList = data.getJSONArray("topicEvent");
            for (int i = 0; i < eventList.length(); i++) {
                JSONObject obj = eventList.getJSONObject(i);
                // an event has a title, an image and a condition, in the name, cover and
                // description slots
                events.add(new Movie(obj.getString("title"), "", obj.getString("image"), "", obj.getString("condition"),
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onTopPickFailed();
            return;
        }
        activity.editorcache.putString("toppick", response);
        activity.editorcache.commit();
        callback.onTopPickLoaded(topPicks, events);
    }
}
