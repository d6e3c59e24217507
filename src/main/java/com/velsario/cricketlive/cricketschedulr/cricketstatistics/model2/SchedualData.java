package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.List;

/**
 * The schedule response, mapped by Gson (field names are the JSON keys): its matches, countries and
 * series. A list stays null when its key is absent.
 */
public class SchedualData {

    private List<Match> matches = null;
    private List<Country> country = null;
    private List<Series> series = null;

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    public List<Series> getSeries() {
        return series;
    }

    public void setSeries(List<Series> series) {
        this.series = series;
    }

}
