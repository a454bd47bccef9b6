package app.ui.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

/**
 * Opens the download manager with the current item's URL, display name and image URL.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public DownloadClickListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(channel, InternetDownloadManagerActivity.class);
        intent.putExtra("str_urls", channel.videoUrl);
        intent.putExtra("str_name", channel.title + " " + channel.subtitle);
        // The image URL is a fixed upload base plus imageName. A null imageName ends the URL in
        // "null".
        intent.putExtra("str_image", "https://media-server.example/upload/" + channel.imageName);
        channel.startActivity(intent);
    }
}
