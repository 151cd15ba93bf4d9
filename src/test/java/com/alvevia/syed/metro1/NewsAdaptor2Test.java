/*
 * Exercises NewsAdaptor2 directly on a plain list in three cases: a row built from scratch, the
 * same row reused for another position, and a row for an item added to the list afterwards. Every
 * row is expected to show the placeholder picture.
 */
package com.alvevia.syed.metro1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsAdaptor2Test
{
    /**
     * Leaves imagepath unset, so each row should fall back to the placeholder drawable.
     */
    private static NewsItem2 item(String title, String date, String description)
    {
        NewsItem2 item = new NewsItem2();
        item.title = title;
        item.date = date;
        item.description = description;
        return item;
    }

    private static void assertRow(View row, String title, String date, String description)
    {
        assertEquals(title, ((TextView) row.findViewById(R.id.TextView_newstitle_1)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.TextView_date_1)).getText().toString());
        assertEquals(description, ((TextView) row.findViewById(R.id.TExtView_NewsDESCRIPTIOn)).getText().toString());
        ImageView picture = row.findViewById(R.id.imageview_1);
        assertEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowsShowTheirItemAndARecycledRowShowsTheNewOne()
    {
        ArrayList<NewsItem2> news = new ArrayList<>();
        news.add(item("First", "Mon, 01 Jan 2018", "One"));
        news.add(item("Second", "Tue, 02 Jan 2018", "Two"));
        NewsAdaptor2 adaptor = new NewsAdaptor2(RuntimeEnvironment.getApplication(), news);

        View row = adaptor.getView(1, null, null);
        assertRow(row, "Second", "Tue, 02 Jan 2018", "Two");
        // Passing the row back as convertView must return that same view, rebound to position 0.
        assertSame(row, adaptor.getView(0, row, null));
        assertRow(row, "First", "Mon, 01 Jan 2018", "One");

        // The test expects the adapter to see additions to the caller's list, so the count rises
        // from 2 to 3 after notifyDataSetChanged.
        news.add(item("Third", "Wed, 03 Jan 2018", "Three"));
        adaptor.notifyDataSetChanged();
        assertEquals(3, adaptor.getCount());
        assertRow(adaptor.getView(2, row, null), "Third", "Wed, 03 Jan 2018", "Three");
    }
}
