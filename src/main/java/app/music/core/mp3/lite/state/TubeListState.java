/*
 * The field is static, so one token is shared by every caller in the process.
 */
package app.music.core.mp3.lite.state;

/**
 * Where the tube list goes on: the token of its next page, empty for the first page and after the
 * last one.
 */
public class TubeListState {
    public static String pageToken = "";
}
