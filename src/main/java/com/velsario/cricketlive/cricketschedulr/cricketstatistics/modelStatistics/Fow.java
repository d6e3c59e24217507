/*
 * Records one fall of wicket as the out batter's id, the run count, the wicket number and the
 * over, all as strings.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

public class Fow {

    public Fow() {
    }

    /**
     * The order is id, run, wicket number, over; all four are Strings, so swapping any two still
     * compiles. The batter is kept only by id, and no name is stored.
     */
    public Fow(String outBatsmanId, String run, String wicketnbr, String overnbr) {
        this.outBatsmanId = outBatsmanId;
        this.run = run;
        this.wicketnbr = wicketnbr;
        this.overnbr = overnbr;
    }

    private String outBatsmanId;
    private String run;
    private String wicketnbr;
    private String overnbr;

    public String getOutBatsmanId() {
        return outBatsmanId;
    }

    public void setOutBatsmanId(String outBatsmanId) {
        this.outBatsmanId = outBatsmanId;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getWicketnbr() {
        return wicketnbr;
    }

    public void setWicketnbr(String wicketnbr) {
        this.wicketnbr = wicketnbr;
    }

    public String getOvernbr() {
        return overnbr;
    }

    public void setOvernbr(String overnbr) {
        this.overnbr = overnbr;
    }

}
