package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One "filter_desc" entry of the schedule response, mapped by Gson (field names are the JSON
 * keys).
 */
public class FilterDesc {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
