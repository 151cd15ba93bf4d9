/*
 * Shows an RSS 2.0 news feed as a list. onCreate binds an adapter to the shared newsList2 and
 * starts a background thread that downloads and parses the feed. That thread hands the parsed
 * items to the UI thread, which appends them and refreshes the adapter. Tapping a row opens
 * NewsDeatilActivity_2 with that row's item in the "news_item" extra.
 */
package com.alvevia.syed.metro1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.widget.ListView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * The adapter reads this list directly, and it is only changed on the UI thread, each change
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<NewsItem2> newsList2 = new ArrayList<>();
    private NewsAdaptor2 adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adaptor = new NewsAdaptor2(this, newsList2);
        ListView listView = findViewById(R.id.listview_1);
        listView.setAdapter(adaptor);
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, NewsDeatilActivity_2.class).putExtra("news_item", adaptor.getItem(position))));
        String feedUrl = getString(R.string.feed_url);
        // Network access stays off the main thread, and the result is posted back with
        // runOnUiThread because the list and adapter belong to the UI thread.
        new Thread(() -> {
            ArrayList<NewsItem2> items = readFeed(feedUrl);
            runOnUiThread(() -> {
                newsList2.addAll(items);
                adaptor.notifyDataSetChanged();
            });
        }).start();
    }

    // One NewsItem2 for each <item> of the RSS 2.0 feed; none when the feed can't be fetched or read.
    private static ArrayList<NewsItem2> readFeed(String feedUrl)
    {
        ArrayList<NewsItem2> items = new ArrayList<>();
        try (InputStream in = new URL(feedUrl).openStream())
        {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Null outside an <item>, so channel-level tags such as the channel's own <title> are
            // skipped instead of becoming a row.
            NewsItem2 item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("item"))
                {   item = new NewsItem2();}
                else if (event == XmlPullParser.END_TAG && parser.getName().equals("item"))
                {   items.add(item); item = null;}
                else if (event == XmlPullParser.START_TAG && item != null)
                {
                    switch (parser.getName())
                    {
                        case "title": item.title = parser.nextText(); break;
                        case "link": item.link = parser.nextText(); break;
                        case "description": item.description = parser.nextText(); break;
                        case "pubDate": item.date = parser.nextText(); break;
                        case "enclosure": item.imagepath = parser.getAttributeValue(null, "url"); break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.w("MainActivity", "Could not read the feed " + feedUrl, e);
            // Items already parsed before the error are dropped too, so a feed that breaks after
            // its last item shows an empty list rather than a partial one.
            items.clear();
        }
        return items;
    }
}
