/*
 * Holds one featured-list row as plain fields plus four nested holders (header, mini score and two
 * teams) that start null. Code building a row sets type and the ids, then calls the create method
 * for each nested holder it needs before filling it through that holder's setters. Calling a
 * nested setter before its create method hits a null field. Readers switch on type and go through
 * the getters, so a holder that was never created reads back as null.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

/**
 * One row of the featured matches list. Type 1 is a match, type 0 the header row and type 2 an
 * ad row. The create methods put a new empty object in the matching public field.
 */
public class FeaturedMatchData {

    /**
     * Row kind as described above; nothing limits it to 0, 1 or 2, so any other int is stored as
     * given.
     */
    private int type;
    /**
     * The ids, series name and data path are plain strings set by whoever builds the row, with no
     * format check.
     */
    private String matchId;
    private String seriesId;
    private String seriesName;
    private String dataPath;
    /**
     * isTournament and status have getters only; nothing sets them, so both read null.
     */
    private String isTournament;
    private String status;
    /**
     * Public, so a builder can write header.setX(...) right after createHeader. The getter and
     * setter reach this same field.
     */
    public Header header;
    /**
     * Null until CreateMiniscore or setMiniscoreObject runs; note the capital C, unlike the other
     * create methods.
     */
    public Miniscore miniscoreObject;
    public Team team1Object;
    public Team team2Object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getIsTournament() {
        return isTournament;
    }

    public String getStatus() {
        return status;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Miniscore getMiniscoreObject() {
        return miniscoreObject;
    }

    public void setMiniscoreObject(Miniscore miniscoreObject) {
        this.miniscoreObject = miniscoreObject;
    }

    public Team getTeam1Object() {
        return team1Object;
    }

    public void setTeam1Object(Team team1Object) {
        this.team1Object = team1Object;
    }

    public Team getTeam2Object() {
        return team2Object;
    }

    public void setTeam2Object(Team team2Object) {
        this.team2Object = team2Object;
    }

    /**
     * Replaces any header already held with an empty one, so calling it after filling the header
     * drops those values.
     */
    public void createHeader() {
        header = new Header();
    }

    /**
     * Like the other create methods, it discards any mini score already held.
     */
    public void CreateMiniscore() {
        miniscoreObject = new Miniscore();
    }

    /**
     * Each team create method makes a new Team, so team1Object and team2Object never share an
     * instance through these methods.
     */
    public void createTeam1() {
        team1Object = new Team();
    }

    public void createTeam2() {
        team2Object = new Team();
    }

    /**
     * Getters exist only for start_time, timeDiff, type, mchDesc, mchState and status. The other
     * fields can be set but not read back through this class.
     */
    public static class Header {

        private String start_time;
        private String end_time;
        private String timeDiff;
        private String startdt;
        private String enddt;
        private String stTme;
        private String stTmeGMT;
        private String mnum;
        /**
         * A String inside the header, separate from the row's int type field above.
         */
        private String type;
        private String mchDesc;
        private String mchState;
        private String TW;
        private String decisn;
        private String grnd;
        private String vzone;
        private String vcity;
        private String vcountry;
        private String status;
        private String addnStatus;
        private String MOM;
        private String NoOfIngs;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            this.timeDiff = timeDiff;
        }

        public void setStartdt(String startdt) {
            this.startdt = startdt;
        }

        public void setEnddt(String enddt) {
            this.enddt = enddt;
        }

        public void setStTme(String stTme) {
            this.stTme = stTme;
        }

        public void setStTmeGMT(String stTmeGMT) {
            this.stTmeGMT = stTmeGMT;
        }

        public void setMnum(String mnum) {
            this.mnum = mnum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMchDesc() {
            return mchDesc;
        }

        public void setMchDesc(String mchDesc) {
            this.mchDesc = mchDesc;
        }

        public String getMchState() {
            return mchState;
        }

        public void setMchState(String mchState) {
            this.mchState = mchState;
        }

        public void setTW(String TW) {
            this.TW = TW;
        }

        public void setDecisn(String decisn) {
            this.decisn = decisn;
        }

        public void setGrnd(String grnd) {
            this.grnd = grnd;
        }

        public void setVzone(String vzone) {
            this.vzone = vzone;
        }

        public void setVcity(String vcity) {
            this.vcity = vcity;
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

        public void setAddnStatus(String addnStatus) {
            this.addnStatus = addnStatus;
        }

        public void setMOM(String MOM) {
            this.MOM = MOM;
        }

        public void setNoOfIngs(String NoOfIngs) {
            this.NoOfIngs = NoOfIngs;
        }
    }

    /**
     * Getters exist for batteamid, batteamscore, bowlteamscore, overs and bowlteamovers.
     * bowlteamid, rrr, crr, cprtshp, prevOvers, lWkt and oversleft can only be set.
     */
    public static class Miniscore {

        private String batteamid;
        private String batteamscore;
        private String bowlteamid;
        private String bowlteamscore;
        private String overs;
        private String bowlteamovers;
        private String rrr;
        private String crr;
        private String cprtshp;
        private String prevOvers;
        private String lWkt;
        private String oversleft;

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

        public void setBowlteamid(String bowlteamid) {
            this.bowlteamid = bowlteamid;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public void setBowlteamscore(String bowlteamscore) {
            this.bowlteamscore = bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public String getBowlteamovers() {
            return bowlteamovers;
        }

        public void setBowlteamovers(String bowlteamovers) {
            this.bowlteamovers = bowlteamovers;
        }

        public void setRrr(String rrr) {
            this.rrr = rrr;
        }

        public void setCrr(String crr) {
            this.crr = crr;
        }

        public void setCprtshp(String cprtshp) {
            this.cprtshp = cprtshp;
        }

        public void setPrevOvers(String prevOvers) {
            this.prevOvers = prevOvers;
        }

        /**
         * Setter spelled setlWkt, with a lower-case l after set.
         */
        public void setlWkt(String lWkt) {
            this.lWkt = lWkt;
        }

        public void setOversleft(String oversleft) {
            this.oversleft = oversleft;
        }
    }

    /**
     * Readable fields are id, name and sName; fName and flag can only be set. Unlike Match.Team,
     * it has no getter for the full name.
     */
    public static class Team {

        private String id;
        private String name;
        private String fName;
        private String sName;
        private String flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setfName(String fName) {
            this.fName = fName;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
