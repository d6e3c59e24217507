/*
 * Records one power play as a type, its first and last overs and the runs scored, all as strings.
 * Unlike ScoreCardData.powerPlayData, it has no id.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

public class PowerPlay {

    public PowerPlay() {
    }

    /**
     * The order is type, overFrom, overTo, runs. Nothing checks that overFrom precedes overTo or
     * that runs is numeric.
     */
    public PowerPlay(String type, String overFrom, String overTo, String runs) {
        this.type = type;
        this.overFrom = overFrom;
        this.overTo = overTo;
        this.runs = runs;
    }

    private String type;
    private String overFrom;
    private String overTo;
    private String runs;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOverFrom() {
        return overFrom;
    }

    public void setOverFrom(String overFrom) {
        this.overFrom = overFrom;
    }

    public String getOverTo() {
        return overTo;
    }

    public void setOverTo(String overTo) {
        this.overTo = overTo;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

}
