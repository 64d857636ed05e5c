/*
 * A news entry whose url field packs a title, a status marker and a link. getTitle, getUrl and
 * getimg each split or search that one string, and the title field set by setTitle is not read
 * here.
 */
package com.dalrevio.ebooks.model.bean;

import com.dalrevio.ebooks.R;

public class News {
    int id;
    String title;
    String url;
    boolean isEnabled;
    String lastUpdated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    // The url field holds "<title><marker><link>", the marker being one of onessnew, onesssoon or oness
    public String getTitle() {
        // The alternation tries onessnew and onesssoon before oness, so "Results onessnewhome"
        // splits into "Results " and "home" rather than leaving "new" on the link. url must be
        // non-null.
        String[] ss = url.split("(onessnew|onesssoon|oness)");
        return ss[0];
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        String[] ss = url.split("(onessnew|onesssoon|oness)");
        // Unless exactly one marker splits the text into two parts, the link is empty; "Title
        // oness" gives one part and so returns "".
        return ss.length == 2 ? ss[1] : "";

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getimg() {
        if (url.contains("onessnew"))
            return R.drawable.news_new;
        else if (url.contains("onesssoon"))
            return R.drawable.news_coming_soon;
        // -1 means no image, which is the case for the plain oness marker or for no marker at all.
        return -1;
    }
}
