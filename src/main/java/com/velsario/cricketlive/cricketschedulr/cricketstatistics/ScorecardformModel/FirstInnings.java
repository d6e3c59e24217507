/*
 * Holds one innings of a scorecard as mutable state: team ids and names, score figures kept as
 * text, a description, and lists of player and phase element objects. Values arrive either all at
 * once through the sixteen-argument constructor or one by one through the setters, and each getter
 * hands back exactly the stored reference. Names outside the fixed fields go into a separate
 * name-to-value map.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scorecard record that pairs a batting side with a bowling side. It also holds their batsmen,
 * bowlers, extras, fall of wickets, total and power plays. It uses the FirstInnings-prefixed element
 * types, while SecondInnings has the same shape with the plain types.
 */
public class FirstInnings {
    private String battingteamid;
    private String battingteam;
    private String bowlingteamid;
    private String bowlingteam;
    /**
     * Score figures are stored as strings and never parsed here, so a value such as "7.3" for
     * overs or a blank stays exactly as supplied; callers must convert before doing arithmetic.
     */
    private String runs;
    private String wickets;
    private String overs;
    private String innDesc;
    private String rR;
    /**
     * The list fields start as null rather than empty, so getBatsmen, getBowlers, getFow and
     * getPowerPlays return null on an instance built with the no-argument constructor until the
     * matching setter runs.
     */
    private List<FirstInningsBatsman> batsmen = null;
    private String nextbatsman;
    private List<FirstInningsBowler> bowlers = null;
    /**
     * Like extras, total is a single object and stays null until it is set.
     */
    private FirstInningsExtras extras;
    private List<FirstInningsFow> fow = null;
    private FirstInningsTotal total;
    private List<FirstInningsPowerPlay> powerPlays = null;
    /**
     * Neither constructor writes to this map, so it is empty until setAdditionalProperty is
     * called.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public FirstInnings() {
    }

    /**
     * Assigns each argument straight to its field and keeps the caller's list and object
     * references, so later changes to a passed list show through the getters; any argument may be
     * null.
     */
    public FirstInnings(String battingteamid, String battingteam, String bowlingteamid, String bowlingteam, String runs, String wickets, String overs, String innDesc, String rR, List<FirstInningsBatsman> batsmen, String nextbatsman, List<FirstInningsBowler> bowlers, FirstInningsExtras extras, List<FirstInningsFow> fow, FirstInningsTotal total, List<FirstInningsPowerPlay> powerPlays) {
        super();
        this.battingteamid = battingteamid;
        this.battingteam = battingteam;
        this.bowlingteamid = bowlingteamid;
        this.bowlingteam = bowlingteam;
        this.runs = runs;
        this.wickets = wickets;
        this.overs = overs;
        this.innDesc = innDesc;
        this.rR = rR;
        this.batsmen = batsmen;
        this.nextbatsman = nextbatsman;
        this.bowlers = bowlers;
        this.extras = extras;
        this.fow = fow;
        this.total = total;
        this.powerPlays = powerPlays;
    }

    public String getBattingteamid() {
        return battingteamid;
    }

    public void setBattingteamid(String battingteamid) {
        this.battingteamid = battingteamid;
    }

    public String getBattingteam() {
        return battingteam;
    }

    public void setBattingteam(String battingteam) {
        this.battingteam = battingteam;
    }

    public String getBowlingteamid() {
        return bowlingteamid;
    }

    public void setBowlingteamid(String bowlingteamid) {
        this.bowlingteamid = bowlingteamid;
    }

    public String getBowlingteam() {
        return bowlingteam;
    }

    public void setBowlingteam(String bowlingteam) {
        this.bowlingteam = bowlingteam;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getInnDesc() {
        return innDesc;
    }

    public void setInnDesc(String innDesc) {
        this.innDesc = innDesc;
    }

    public String getRR() {
        return rR;
    }

    public void setRR(String rR) {
        this.rR = rR;
    }

    public List<FirstInningsBatsman> getBatsmen() {
        return batsmen;
    }

    public void setBatsmen(List<FirstInningsBatsman> batsmen) {
        this.batsmen = batsmen;
    }

    public String getNextbatsman() {
        return nextbatsman;
    }

    public void setNextbatsman(String nextbatsman) {
        this.nextbatsman = nextbatsman;
    }

    public List<FirstInningsBowler> getBowlers() {
        return bowlers;
    }

    public void setBowlers(List<FirstInningsBowler> bowlers) {
        this.bowlers = bowlers;
    }

    public FirstInningsExtras getExtras() {
        return extras;
    }

    public void setExtras(FirstInningsExtras extras) {
        this.extras = extras;
    }

    public List<FirstInningsFow> getFow() {
        return fow;
    }

    public void setFow(List<FirstInningsFow> fow) {
        this.fow = fow;
    }

    public FirstInningsTotal getTotal() {
        return total;
    }

    public void setTotal(FirstInningsTotal total) {
        this.total = total;
    }

    public List<FirstInningsPowerPlay> getPowerPlays() {
        return powerPlays;
    }

    public void setPowerPlays(List<FirstInningsPowerPlay> powerPlays) {
        this.powerPlays = powerPlays;
    }

    /**
     * Returns the backing map itself, so entries a caller puts or removes change this instance.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value, as HashMap.put does, and HashMap also accepts a
     * null name or value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
