package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.List;

/**
 * One "schedule_category" entry of the schedule response, mapped by Gson (field names are the JSON
 * keys). filters holds the ids of its "filter_desc" entries.
 */
public class schedule_category {

    private String id;
    private String title;
    private String desc;
    private List<String> filters = null;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getFilters() {
        return filters;
    }

    public void setFilters(List<String> filters) {
        this.filters = filters;
    }

}
