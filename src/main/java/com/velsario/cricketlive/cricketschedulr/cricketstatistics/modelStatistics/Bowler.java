package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * One bowler's line in an innings, mapped by Gson (field names are the JSON keys). All figures are Strings.
 */
public class Bowler {

    public Bowler() {
    }

    private String bowlerId;
    private String over;
    private String maiden;
    private String run;
    private String wicket;
    private String noball;
    private String wideball;
    private String sr;

    public String getBowlerId() {
        return bowlerId;
    }

    public void setBowlerId(String bowlerId) {
        this.bowlerId = bowlerId;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getMaiden() {
        return maiden;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getNoball() {
        return noball;
    }

    public void setNoball(String noball) {
        this.noball = noball;
    }

    public String getWideball() {
        return wideball;
    }

    public void setWideball(String wideball) {
        this.wideball = wideball;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

}
