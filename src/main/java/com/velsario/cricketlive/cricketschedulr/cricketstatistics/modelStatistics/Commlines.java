/*
 * Holds one commentary entry as three Strings that Gson fills from matching JSON keys; a missing
 * key leaves its field null.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * One commentary line, mapped by Gson (field names are the JSON keys).
 */
public class Commlines {

    /**
     * Gson builds each instance through this constructor, then sets the fields.
     */
    public Commlines() {
    }

    private String ballno;
    private String event;
    private String commtxt;

    public String getBallno() {
        return ballno;
    }

    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }

}
