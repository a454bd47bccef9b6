package app.playlist;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.Feed;
import app.playlist.db.FeedEntry;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FeedLoader {
    public static final Pattern titlePattern = Pattern.compile(".*?([A-z&\\s]+)");

    public PlaylistDatabase database;

    // SETTINGS STORAGE
    public SettingsStore settings;

    public Hiranyagarbha_MainApplication_PP app;

    public FeedLoader(Hiranyagarbha_MainApplication_PP app) {
        this.app = app;
        database = app.getPlaylistDatabase();
        settings = new SettingsStore(app);
    }

    public boolean loadBundledFeeds() {
        try {
            final XmlResourceParser xmlResourceParser =
                    app.getResources().getXml(R.xml.hiranyagarbha_feeds);
            List<Feed> feeds = parseFeedList(xmlResourceParser);
            xmlResourceParser.close();
            if (feeds.size() > 0) {
                database.replaceFeeds(feeds);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public final List<Feed> fetchFeedList() {
        List<Feed> feeds = new ArrayList<Feed>();
        try {
            DefaultHttpClient client = new DefaultHttpClient();

            HttpGet get = new HttpGet("http://feeds.example/feeds.xml");
            HttpResponse responseGet = client.execute(get);

            if (responseGet.getStatusLine().getStatusCode() == 200) {
                String xmlString = EntityUtils.toString(responseGet.getEntity(), "UTF-8");

                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                XmlPullParser parser = parserFactory.newPullParser();
                parser.setInput(new StringReader(xmlString));

                feeds.addAll(parseFeedList(parser));
            }
        } catch (Exception e) {
        } // download or parsing error, do not modify the stored list

        return feeds;
    }


    public boolean updateFeedList() {
        try {
            List<Feed> feeds = fetchFeedList();
            if (feeds.size() > 0) {
                database.replaceFeeds(feeds);
                Date date = new Date();
                SharedPreferences.Editor editor = settings.getPreferences().edit();
                editor.putLong("last_feed_list_update", date.getTime());
                editor.commit();
                return true;
            }
        } catch (Exception e) {
        } // updating not possible

        return false;
    }

    public final List<FeedEntry> fetchEntries(Feed feed) {
        List<FeedEntry> entries = new ArrayList<FeedEntry>();
        try {
            DefaultHttpClient client = new DefaultHttpClient();

            HttpGet get = new HttpGet(feed.uri);
            HttpResponse responseGet = client.execute(get);

            if (responseGet.getStatusLine().getStatusCode() == 200) {
                String xmlString = EntityUtils.toString(responseGet.getEntity(), "UTF-8");

                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                XmlPullParser parser = parserFactory.newPullParser();
                parser.setInput(new StringReader(xmlString));

                // check whether it's an ATOM or RSS feed
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    String tagName = parser.getName();

                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if ("feed".equals(tagName)) {
                            entries.addAll(parseAtom(parser));
                            break;
                        } else if ("rss".equals(tagName)) {
                            entries.addAll(parseRss(parser));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        } // download or parsing error, do not modify the stored list

        return entries;
    }

    public final String extractTitle(String rawTitle) {
        Matcher tMatcher = titlePattern.matcher(rawTitle);

        if (tMatcher.find()) {
            return tMatcher.group(1);
        } else {
            return rawTitle;
        }
    }


    // PARSER
    public final List<FeedEntry> parseRss(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<FeedEntry> entries = new ArrayList<FeedEntry>();

        FeedEntry entry = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            final String tagName = parser.getName();

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("item".equals(tagName)) {
                    entry = new FeedEntry();
                } else if (entry == null) {
                    continue;
                } else if ("title".equals(tagName) && entry.title == null) {
                    parser.next();
                    // An empty element has no text, so its title is "".
                    entry.title = parser.getText() != null ? parser.getText() : "";
                    entry.term = extractTitle(entry.title);
                } else {
                    try {
                        if ("album".equals(tagName)) {
                            parser.next();
                            // An empty album keeps the term that the title gave.
                            if (parser.getText() != null) {
                                entry.term = extractTitle(parser.getText());
                            }
                        } else if ("coverArt".equals(tagName)) {
                            parser.next();
                            entry.image = parser.getText();
                        }
                    } catch (Exception e) {
                        throw new XmlPullParserException("Error parsing RSS feed", parser, e);
                    }
                }
            } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                if ("item".equals(tagName)) {
                    entries.add(entry);
                    entry = null;
                }
            }
        }

        return entries;
    }

    public final List<Feed> parseFeedList(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<Feed> feeds = new ArrayList<Feed>();

        Feed feed = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            try {
                final String tagName = parser.getName();
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("feed".equals(tagName)) {
                        feed = new Feed();
                    } else if ("id".equals(tagName)) {
                        parser.next();
                        feed.id = Integer.valueOf(parser.getText());
                    } else if ("title".equals(tagName)) {
                        parser.next();
                        feed.title = parser.getText();
                    } else if ("url".equals(tagName)) {
                        parser.next();
                        feed.uri = parser.getText();
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if ("feed".equals(parser.getName())) {
                        feeds.add(feed);
                    }
                }
            } catch (Exception e) {
            }
        }
        return feeds;
    }


    public final List<FeedEntry> parseAtom(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<FeedEntry> entries = new ArrayList<FeedEntry>();
        FeedEntry entry = null;

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            try {
                final String tagName = parser.getName();
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("entry".equals(tagName)) {
                        entry = new FeedEntry();
                    } else if (entry != null) {
                        if ("title".equals(tagName) && entry.title == null) {
                            parser.next();
                            // An empty element has no text, so its title is "".
                            entry.title = parser.getText() != null ? parser.getText() : "";
                        }
                        if ("name".equals(tagName) && entry.term == null) {
                            parser.next();
                            // An empty name leaves the term to the title, as a missing one does.
                            if (parser.getText() != null) {
                                entry.term = extractTitle(parser.getText());
                            }
                        }
                        if ("image".equals(tagName)) {
                            parser.next();
                            entry.image = parser.getText();
                        }
                    }
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if ("entry".equals(tagName)) {
                        if (entry.term == null) { // no <name> specified
                            entry.term = entry.title;
                        }

                        entries.add(entry);
                        entry = null;
                    }
                }
            } catch (Exception e) {
                throw new XmlPullParserException("Error parsing ATOM feed", parser, e);
            }
        }

        return entries;
    }

    public boolean importFeed(Feed feed) {
        try {
            List<FeedEntry> entries = fetchEntries(feed);
            if (entries.size() > 0) {
                database.replaceFeedEntries(feed, entries);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

}
