// Stand-in for the OpenSubtitles Android client's OpenSubtitleItem: one search result, its fields
// named like the REST API's JSON keys.
package com.masterwok.opensubtitlesandroid.models;

public class OpenSubtitleItem {
    public String SubFileName;
    public String SubDownloadLink;
    public String LanguageName;
    public String MovieReleaseName;
}
