/*
 * Holds an innings' extras as six private strings. They are set either through the six-argument
 * constructor or one setter at a time after the empty constructor.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

public class Extras {

    /**
     * Leaves every field null until its setter runs.
     */
    public Extras() {
    }

    /**
     * Argument order is total, byes, legByes, wideBalls, noBalls, penalty. All are Strings, so a
     * swapped pair still compiles. total is stored as given, not summed from the rest.
     */
    public Extras(String total, String byes, String legByes, String wideBalls, String noBalls, String penalty) {
        this.total = total;
        this.byes = byes;
        this.legByes = legByes;
        this.wideBalls = wideBalls;
        this.noBalls = noBalls;
        this.penalty = penalty;
    }

    private String total;
    private String byes;
    private String legByes;
    private String wideBalls;
    private String noBalls;
    private String penalty;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getByes() {
        return byes;
    }

    public void setByes(String byes) {
        this.byes = byes;
    }

    public String getLegByes() {
        return legByes;
    }

    public void setLegByes(String legByes) {
        this.legByes = legByes;
    }

    public String getWideBalls() {
        return wideBalls;
    }

    public void setWideBalls(String wideBalls) {
        this.wideBalls = wideBalls;
    }

    public String getNoBalls() {
        return noBalls;
    }

    public void setNoBalls(String noBalls) {
        this.noBalls = noBalls;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

}
