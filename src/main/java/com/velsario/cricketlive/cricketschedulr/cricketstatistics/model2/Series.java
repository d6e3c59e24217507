package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.List;

/**
 * One "series" entry of the schedule response, mapped by Gson (field names are the JSON keys).
 * srs_category holds the series' category numbers; count is its number of matches.
 */
public class Series {

    private String id;
    private String name;
    private List<Integer> srs_category = null;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getSrsCategory() {
        return srs_category;
    }

    public void setSrsCategory(List<Integer> srsCategory) {
        this.srs_category = srsCategory;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
