/*
 * Serializable news entry with title, date, description, link and image path; printing it gives
 * the title.
 */
package com.alvevia.syed.metro1;

import java.io.Serializable;

public class NewsItem4P implements Serializable
{
    String title;
    String date;
    String description;
    String link;
    String imagepath;
    @Override
    public String toString(){
        return title ;
    }
}
