/*
 * Fills a list view from an ArrayList of NewsItem2, one row per item. Each row shows the item's
 * image, title, date and description. getView reuses a recycled row when one is passed in and
 * inflates the layout only when none is.
 */
package com.alvevia.syed.metro1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdaptor2 extends BaseAdapter
{
    Context context;
    ArrayList<NewsItem2>   newsList2;

    public NewsAdaptor2(Context c, ArrayList<NewsItem2> nl )
    {
        this.context   = c;
        this.newsList2    = nl;
    }

    @Override
    public int getCount()
    {
        // The row count follows the list's current size, so items added to or removed from the
        // shared list appear once the view redraws.
        return newsList2.size();
    }

    @Override
    public NewsItem2 getItem(int position)
    {
        return newsList2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A non-null convertView already holds this layout, so only rows the list cannot recycle
        // are inflated.
        if (convertView == null)
        {   convertView = View.inflate(context, R.layout.news_list_item_layout_2, null);}

        NewsItem2 currentNews = newsList2.get(position);
        ImageView ivImage = convertView.findViewById(R.id.imageview_1);
        TextView tvtitle = convertView.findViewById(R.id.TextView_newstitle_1);
        TextView tvdate = convertView.findViewById(R.id.TextView_date_1);
        TextView tvDescription = convertView.findViewById(R.id.TExtView_NewsDESCRIPTIOn );

        // Picasso shows the placeholder until the image at imagepath loads, so a reused row does
        // not show the old item's picture meanwhile.
        Picasso.with(context).load(currentNews.imagepath).placeholder(R.drawable.placeholder).into(ivImage);
        tvtitle.setText(currentNews.title);
        tvdate.setText(currentNews.date);
        tvDescription.setText(currentNews.description);
        return convertView;
    }
}
