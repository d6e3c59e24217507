/*
 * Holds one entry of partnership figures (batsmanId, sName, runs, ballsFaced, sr, fours, sixes) as
 * public strings with plain accessors. Every figure stays text, so any arithmetic or numeric
 * sorting needs parsing first.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

public class PartnershipData {
    public String ballsFaced;
    public String runs;
    public String sName;
    public String batsmanId;
    public String sr;
    public String sixes;
    public String fours;

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getBallsFaced() {

        return ballsFaced;
    }

    public void setBallsFaced(String ballsFaced) {
        this.ballsFaced = ballsFaced;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    /**
     * The accessors for sName are named getsName and setsName, keeping the lower-case s after get
     * and set.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getBatsmanId() {
        return batsmanId;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

}
