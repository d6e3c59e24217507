package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

import java.util.List;

/**
 * A match's detail, mapped by Gson from the whole response. The innings list is filled by
 * MatchDetailActivity through setInnings. The field is named innings, not "Innings" like the JSON
 * key, because that key holds an object keyed "1".."4" rather than an array, so Gson must leave it
 * alone.
 */
public class MatchDetail {

    private List<Innings> innings = null;

    public MatchDetail() {
    }

    public List<Innings> getInnings() {
        return innings;
    }

    public void setInnings(List<Innings> innings) {
        this.innings = innings;
    }

}
