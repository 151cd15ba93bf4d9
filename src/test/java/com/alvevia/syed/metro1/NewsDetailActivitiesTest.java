/*
 * Starts each news detail screen with an item of its matching class in the "news_item" extra. It
 * checks that the screen shows that item's title and description, an action bar with an empty
 * title, and the placeholder picture. One loop covers all seven screens, so adding a screen means
 * adding a row to SCREENS.
 */
package com.alvevia.syed.metro1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivitiesTest
{
    /**
     * Each row pairs a detail activity with the item class it reads; that item class needs a
     * no-argument constructor, non-private title and description fields, and must be Serializable.
     */
    private static final Class<?>[][] SCREENS = {
            {NewsDeatilActivity_2.class, NewsItem2.class},
            {NewsDetailActivityHealth.class, NewsItem3.class},
            {NewsDetailActivity_P.class, NewsItem4P.class},
            {NewsDetailActivity_T.class, Newsitem5T.class},
            {NewsDetailActivity_B.class, NewsItem6B.class},
            {NewsDetailActivity_E.class, NewsItem7E.class},
            {NewsDetailActivity_S.class, NewsItem8S.class},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void eachScreenShowsItsOwnItemUnderAnIconOnlyActionBar() throws Exception
    {
        for (Class<?>[] screen : SCREENS)
        {
            String name = screen[0].getSimpleName();
            Serializable item = (Serializable) screen[1].getDeclaredConstructor().newInstance();
            // The texts include the screen's name so each screen's expected values differ, and the
            // name is also the assertion message, so a failure says which screen broke.
            screen[1].getDeclaredField("title").set(item, "Title " + name);
            screen[1].getDeclaredField("description").set(item, "Description " + name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen[0]).putExtra("news_item", item);

            AppCompatActivity activity = Robolectric
                    .buildActivity((Class<? extends AppCompatActivity>) screen[0], intent).setup().get();

            assertEquals(name, "Title " + name, ((TextView) activity.findViewById(R.id.textview_1)).getText().toString());
            assertEquals(name, "Description " + name, ((TextView) activity.findViewById(R.id.textview_2)).getText().toString());
            assertEquals(name, "", activity.getSupportActionBar().getTitle().toString());
            ImageView picture = activity.findViewById(R.id.imageview_1);
            assertEquals(name, R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
