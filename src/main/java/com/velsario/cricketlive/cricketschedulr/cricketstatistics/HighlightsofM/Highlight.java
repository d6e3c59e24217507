/*
 * Holds one innings' highlights as lists of Wicket, Four and Six entries, set through the
 * four-argument constructor or the setters. The no-arg constructor leaves Innings and all three
 * lists null, so callers must check before iterating. The lists are stored as given, so later
 * changes to them show here.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Highlight {
    public Highlight(String innings, List<Wicket> wickets, List<Four> fours, List<Six> sixes) {
        Innings = innings;
        Wickets = wickets;
        Fours = fours;
        Sixes = sixes;
    }

    public Highlight() {
    }

    public String getInnings() {
        return Innings;
    }

    public void setInnings(String Innings) {
        this.Innings = Innings;
    }

    private String Innings;

    public List<Wicket> getWickets() {
        return Wickets;
    }

    public void setWickets(List<Wicket> Wickets) {
        this.Wickets = Wickets;
    }

    private List<Wicket> Wickets = null;

    public List<Four> getFours() {
        return Fours;
    }

    public void setFours(List<Four> Fours) {
        this.Fours = Fours;
    }

    private List<Four> Fours = null;

    public List<Six> getSixes() {
        return Sixes;
    }

    public void setSixes(List<Six> Sixes) {
        this.Sixes = Sixes;
    }

    private List<Six> Sixes = null;

    /**
     * Returns the live map, so changes the caller makes to it show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name overwrites the value stored earlier under that name.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
}
