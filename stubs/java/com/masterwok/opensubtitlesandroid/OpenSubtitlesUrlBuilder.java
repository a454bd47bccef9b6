// Stand-in for the OpenSubtitles Android client's OpenSubtitlesUrlBuilder: builds a search URL of
// the OpenSubtitles REST API.
package com.masterwok.opensubtitlesandroid;

public class OpenSubtitlesUrlBuilder {
    private String query;
    private String subLanguageId;

    public OpenSubtitlesUrlBuilder query(String query) {
        this.query = query;
        return this;
    }

    public OpenSubtitlesUrlBuilder subLanguageId(String subLanguageId) {
        this.subLanguageId = subLanguageId;
        return this;
    }

    public String build() {
        StringBuilder url = new StringBuilder("https://rest.opensubtitles.org/search");
        if (query != null) {
            url.append("/query-").append(query);
        }
        if (subLanguageId != null) {
            url.append("/sublanguageid-").append(subLanguageId);
        }
        return url.toString();
    }
}
