/*
 * Runs MainActivity under Robolectric against a local HTTP server that answers at the address in
 * the app's feed_url string. The tests check the rows built from the served feed and the intent
 * sent when a row is tapped. startWithFeed owns the server's lifetime and waits for the background
 * fetch, and each test only inspects the ListView it returns.
 */
package com.alvevia.syed.metro1;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Two items: the first has an enclosure and the second has none, so the second's imagepath
     * should stay null, and the channel's own title "Metro" must not become a row.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Metro</title>"
            + "<item><title>First</title><link>http://localhost/1</link><description>One</description>"
            + "<pubDate>Mon, 01 Jan 2018</pubDate><enclosure url=\"http://localhost/1.png\" type=\"image/png\"/></item>"
            + "<item><title>Second</title><link>http://localhost/2</link><description>Two</description>"
            + "<pubDate>Tue, 02 Jan 2018</pubDate></item></channel></rss>";

    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Serves the feed at the app's own setting, starts MainActivity and lets the fetch's result in.
    private static ListView startWithFeed(String feed) throws Exception
    {
        URL feedUrl = new URL(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        // Binds to the host and port of the configured feed URL, so the activity fetches from this
        // server with no change to the app; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(feedUrl.getHost(), feedUrl.getPort()), 0);
        server.createContext(feedUrl.getPath(), exchange -> {
            byte[] body = feed.getBytes(UTF_8);
            // The exact body length is announced, so the feed goes out as a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try
        {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.listview_1);
            // Polls up to 40 times at 50 ms, about 2 seconds in all, draining the main looper each
            // round so the posted runOnUiThread update runs; a feed that fails never reaches 2
            // rows and simply waits out the whole loop.
            for (int i = 0; i < 40 && list.getCount() < 2; i++)
            {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            // Lays out the rows so getChildCount and getChildAt see them.
            shadowOf(list).populateItems();
            return list;
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void listsTheServedFeedAndOpensTheTappedItem() throws Exception
    {
        ListView list = startWithFeed(FEED);
        assertEquals(2, list.getChildCount());
        assertEquals("First", text(list.getChildAt(0), R.id.TextView_newstitle_1));
        assertEquals("Mon, 01 Jan 2018", text(list.getChildAt(0), R.id.TextView_date_1));
        assertEquals("One", text(list.getChildAt(0), R.id.TExtView_NewsDESCRIPTIOn));
        assertEquals("Second", text(list.getChildAt(1), R.id.TextView_newstitle_1));
        assertEquals("Tue, 02 Jan 2018", text(list.getChildAt(1), R.id.TextView_date_1));
        assertEquals("Two", text(list.getChildAt(1), R.id.TExtView_NewsDESCRIPTIOn));
        assertEquals("http://localhost/1.png", ((NewsItem2) list.getItemAtPosition(0)).imagepath);

        // Clicking position 1 should start the detail screen with the second item serialized into
        // the intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(NewsDeatilActivity_2.class.getName(), started.getComponent().getClassName());
        NewsItem2 opened = (NewsItem2) started.getSerializableExtra("news_item");
        assertEquals("Second", opened.title);
        assertEquals("http://localhost/2", opened.link);
        assertNull(opened.imagepath);
    }

    @Test
    public void aFeedThatCannotBeReadLeavesTheListEmpty() throws Exception
    {
        // Both items are read before the mismatched </rss> breaks the parse.
        assertEquals(0, startWithFeed(FEED.replace("</channel>", "")).getCount());
    }
}
