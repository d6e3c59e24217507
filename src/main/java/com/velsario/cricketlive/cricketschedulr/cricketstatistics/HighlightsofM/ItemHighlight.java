/*
 * Holds one highlighted ball as four Strings: ball number, commentary text, header and indicator.
 * The three-argument constructor leaves indicator null, and the no-arg constructor leaves all four
 * null, so readers should expect nulls. Entries with no matching field can be kept in
 * additionalProperties.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM;

import java.util.HashMap;
import java.util.Map;

public class ItemHighlight {

    private String ballno;
    private String commtxt;
    private String header;
    private String indicator;

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public ItemHighlight(String ballno, String commtxt, String header, String indicator) {
        this.ballno = ballno;
        this.commtxt = commtxt;
        this.header = header;
        this.indicator = indicator;
    }

    public ItemHighlight() {
    }

    /**
     * Callers that need an indicator must call setIndicator after this constructor, or use the
     * four-argument one.
     */
    public ItemHighlight(String ballno, String commtxt, String header) {
        this.ballno = ballno;
        this.commtxt = commtxt;
        this.header = header;

    }

    public String getBallno() {
        return ballno;
    }

    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns the live map, not a copy, so entries the caller adds or removes change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting a name that is already present replaces its value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * A fresh, empty map is created for each instance, so instances never share extra properties.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
}
