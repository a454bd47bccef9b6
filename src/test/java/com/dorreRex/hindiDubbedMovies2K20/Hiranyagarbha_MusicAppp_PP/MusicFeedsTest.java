/*
 * Passes XML strings straight to FeedLoader's RSS and Atom parsers, with no network involved, and
 * stores what they return with replaceFeedEntries under two feed ids. The test checks that entries
 * whose title or term element is empty are returned and stored, not skipped. It also records how
 * the term is taken from the title when the element that would supply it is empty.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.io.StringReader;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.playlist.FeedLoader;
import app.playlist.db.Feed;
import app.playlist.db.FeedEntry;
import app.playlist.db.PlaylistDatabase;

/** The charts' feeds as the feed loader reads them into the database. */
@RunWith(RobolectricTestRunner.class)
public class MusicFeedsTest {

    private PlaylistDatabase db;
    private FeedLoader loader;

    @Before
    public void setUp() {
        Hiranyagarbha_MainApplication_PP app = new MusicPlayHost().app;
        db = app.getPlaylistDatabase();
        // The loader is built on the application from a fresh host, whose database the test also
        // reads.
        loader = new FeedLoader(app);
    }

    /** A parser on the feed's root element, as the loader hands it on. */
    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Namespace awareness lets the Atom parser resolve prefixed elements such as im:name to
        // their namespace.
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        // nextTag moves to the first start tag, the root element, which is where both parse
        // methods expect to begin.
        parser.nextTag();
        return parser;
    }

    private List<String> stored(int feedId) {
        // Reads feed_entry directly by feed_id, so the count reflects what was stored, not what a
        // database method chooses to return.
        return MusicPlayHost.titles(db.database.rawQuery("SELECT title FROM feed_entry WHERE feed_id = ?", new String[] {String.valueOf(feedId)}));
    }

    @Test
    public void entriesWithEmptyElementsAreKeptWithTheRestOfTheFeed() throws Exception {
        List<FeedEntry> rss = loader.parseRss(at("<rss version=\"2.0\"><channel><title>Top Songs</title>"
                + "<item><title></title><album>Sunlit</album></item>"
                + "<item><title>2: Nova Lane - Green Field</title><album></album></item></channel></rss>"));
        assertEquals(2, rss.size());
        assertEquals("", rss.get(0).title);
        // RSS takes the term from album when it has text.
        assertEquals("Sunlit", rss.get(0).term);
        assertEquals("2: Nova Lane - Green Field", rss.get(1).title);
        // With an empty album, the term is the text between ':' and '-' in the title, spaces kept:
        // "2: Nova Lane - Green Field" gives " Nova Lane ".
        assertEquals(" Nova Lane ", rss.get(1).term);

        List<FeedEntry> atom = loader.parseAtom(at("<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:im=\"http://itunes.apple.com/rss\">"
                + "<title>New Releases</title><entry><title></title><im:name>Ocean Eyes</im:name></entry>"
                + "<entry><title>Lumen - Nova Lane</title><im:name></im:name></entry></feed>"));
        assertEquals(2, atom.size());
        assertEquals("", atom.get(0).title);
        assertEquals("Ocean Eyes", atom.get(0).term);
        // With an empty im:name, the whole title becomes the term, "Lumen - Nova Lane" unchanged.
        assertEquals("Lumen - Nova Lane", atom.get(1).term);

        Feed feed = new Feed();
        // Separate ids keep the two entry lists apart, so each stored count must equal its own
        // parsed count of 2.
        feed.id = 7;
        db.replaceFeedEntries(feed, rss);
        assertEquals(2, stored(7).size());
        feed.id = 8;
        db.replaceFeedEntries(feed, atom);
        assertEquals(2, stored(8).size());
    }
}
