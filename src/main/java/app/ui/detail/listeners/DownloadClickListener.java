/*
 * Opens InternetDownloadManagerActivity for the channel shown on the detail screen. It passes the
 * stream URL, a display name and an image URL as string extras, read from the activity's fields at
 * click time.
 */
package app.ui.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class DownloadClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public DownloadClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(channel, InternetDownloadManagerActivity.class);
        intent.putExtra("str_urls", channel.str_map_url);
        // Category and channel name are joined by one space, so "News" and "Channel 5" give "News
        // Channel 5".
        intent.putExtra("str_name", channel.str_category + " " + channel.str_map_name);
        // The image URL is a fixed upload base plus str_map_image. A null str_map_image ends the URL in
        // "null".
        intent.putExtra("str_image", "https://media-server.example/upload/" + channel.str_map_image);
        channel.startActivity(intent);
    }
}
