/*
 * Holds one match from the match lists as string ids and a data path, plus three nested types for
 * the header, the mini score and the two teams. Each nested type is a separate object reached
 * through its getter, so reading, e.g., the status takes getHeader().getStatus() after a null
 * check on the header. Setters exist for every field, so code can build or edit a match without
 * the JSON.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

/**
 * One match of the live/archive match lists, mapped by Gson: every field name is the JSON key it
 * takes. header, miniscore, team1 and team2 stay null when their key is absent; a match that has not
 * started has no miniscore.
 */
public class Match {

    /**
     * Ids are kept as the strings read; nothing here parses them into numbers.
     */
    private String matchId;
    private String srsid;
    private String srs;
    /**
     * Stored as given; no method here builds or checks a path from it.
     */
    private String datapath;
    private Header header;
    private Miniscore miniscore;
    private Team team1;
    private Team team2;

    /**
     * No-argument constructor that Gson can use to create the object before filling its fields.
     */
    public Match() {
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSrsid() {
        return srsid;
    }

    public void setSrsid(String srsid) {
        this.srsid = srsid;
    }

    public String getSrs() {
        return srs;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }

    public void setMiniscore(Miniscore miniscore) {
        this.miniscore = miniscore;
    }

    public Team getTeam1() {
        return team1;
    }

    public void setTeam1(Team team1) {
        this.team1 = team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public void setTeam2(Team team2) {
        this.team2 = team2;
    }

    /**
     * The match's "header" object. The start time comes from the key "start_time".
     */
    public static class Header {

        /**
         * Apart from the start time, each field and its accessors share one spelling, e.g. mnum
         * with getMnum.
         */
        private String mnum;
        private String stTme;
        /**
         * Named after the JSON key start_time, while its accessors use camel case, so renaming the
         * field would stop Gson from filling it.
         */
        private String start_time;
        private String vcity;
        private String vcountry;
        private String status;
        private String mchState;

        public Header() {
        }

        public String getMnum() {
            return mnum;
        }

        public void setMnum(String mnum) {
            this.mnum = mnum;
        }

        public String getStTme() {
            return stTme;
        }

        public void setStTme(String stTme) {
            this.stTme = stTme;
        }

        /**
         * Returns the start_time field unchanged; nothing here parses it into a date or time.
         */
        public String getStartTime() {
            return start_time;
        }

        public void setStartTime(String startTime) {
            this.start_time = startTime;
        }

        public String getVcity() {
            return vcity;
        }

        public void setVcity(String vcity) {
            this.vcity = vcity;
        }

        public String getVcountry() {
            return vcountry;
        }

        public void setVcountry(String vcountry) {
            this.vcountry = vcountry;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMchState() {
            return mchState;
        }

        public void setMchState(String mchState) {
            this.mchState = mchState;
        }

    }

    /**
     * The match's "miniscore" object: the batting team's id and the two scores.
     */
    public static class Miniscore {

        /**
         * Scores are kept as the strings read; nothing here parses them.
         */
        private String batteamid;
        private String batteamscore;
        private String bowlteamscore;

        public Miniscore() {
        }

        public String getBatteamid() {
            return batteamid;
        }

        public void setBatteamid(String batteamid) {
            this.batteamid = batteamid;
        }

        public String getBatteamscore() {
            return batteamscore;
        }

        public void setBatteamscore(String batteamscore) {
            this.batteamscore = batteamscore;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public void setBowlteamscore(String bowlteamscore) {
            this.bowlteamscore = bowlteamscore;
        }

    }

    /**
     * A "team1"/"team2" object. Both getter spellings of the full and short names are offered,
     * since callers use both.
     */
    public static class Team {

        /**
         * Gson matches these fields by name, so the doubled getters below have no effect on
         * parsing.
         */
        private String id;
        private String fName;
        private String sName;

        public Team() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * getfName and getFName return the same field, so either spelling gives the same value.
         */
        public String getfName() {
            return fName;
        }

        public String getFName() {
            return fName;
        }

        /**
         * Only the lower-case setter exists; there is no setFName or setSName.
         */
        public void setfName(String fName) {
            this.fName = fName;
        }

        public String getsName() {
            return sName;
        }

        public String getSName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

    }

}
