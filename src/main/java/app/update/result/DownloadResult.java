/*
 * A plain holder with public fields. setData takes a map but stores it in the Object field, so
 * readers must cast it back.
 */
package app.update.result;

import java.util.Map;

/**
 * Outcome of a search or a download: success, the error text when it failed, and the data it
 * produced (a search puts "songs" and "total" in it).
 */
public class DownloadResult {
    public boolean success;
    public String error;
    public Object data;

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
