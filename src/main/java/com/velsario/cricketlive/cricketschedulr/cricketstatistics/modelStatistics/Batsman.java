/*
 * Holds one batsman's figures exactly as the response gives them; Gson fills the private fields by
 * reflection and the getters hand them back unchanged, with null for any key the JSON lacks.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * One batsman's line in an innings, mapped by Gson (field names are the JSON keys). All figures are Strings.
 */
public class Batsman {

    /**
     * With this no-argument constructor present, Gson creates instances through it before setting
     * the fields.
     */
    public Batsman() {
    }

    private String batsmanId;
    private String run;
    private String ball;
    private String four;
    private String six;
    /**
     * Stored as received; nothing here computes it from run and ball.
     */
    private String sr;
    private String outdescription;

    public String getBatsmanId() {
        return batsmanId;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getOutdescription() {
        return outdescription;
    }

    public void setOutdescription(String outdescription) {
        this.outdescription = outdescription;
    }

}
