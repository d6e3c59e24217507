package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

/**
 * A received push message, posted on the event bus. Each value is stored as given; key is the
 * message's "key" entry and live its "live" entry.
 */
public class NotificationEvent {

    private String url;
    private String description;
    private String imageurl;
    private String title;
    private String key;
    private String live;

    public NotificationEvent(String url, String description, String imageurl, String title, String key, String live) {
        this.url = url;
        this.description = description;
        this.imageurl = imageurl;
        this.title = title;
        this.key = key;
        this.live = live;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getLive() {
        return live;
    }

}
