package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One row of the recent matches list: a featured match's fields, with the match's data path under
 * the name the recent list uses.
 */
public class RecentMatchData extends FeaturedMatchData {

    private String data_path;

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }
}
