/*
 * Shows one NewsItem3 taken from the starting intent. Its picture, title and description go into
 * the health detail layout, and its date is left out. The action bar shows the launcher icon with
 * a blank title.
 */
package com.alvevia.syed.metro1;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class NewsDetailActivityHealth extends AppCompatActivity {
    private TextView tvDescription;
    private TextView tvtitle;
  private  ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_health);
        ActionBar actionBar = getSupportActionBar();
        // Home display has to be enabled, or the icon set on the next line is not drawn.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setTitle("");
          ivImage = findViewById(R.id.imageview_1);
          tvtitle = findViewById(R.id.textview_1);
          tvDescription = findViewById(R.id.textview_2);
          // The "news_item" extra must hold a NewsItem3; any other type fails the cast, and a
          // missing extra gives null, which throws on the following line.
          NewsItem3 newsItem =(NewsItem3) getIntent().getSerializableExtra("news_item");
          Picasso.with(this).load(newsItem.imagepath).placeholder(R.drawable.placeholder).into(ivImage);
          tvtitle.setText(newsItem.title);
          tvDescription.setText(newsItem.description);
    }
}
