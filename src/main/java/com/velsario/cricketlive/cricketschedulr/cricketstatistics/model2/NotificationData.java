/*
 * Carries what is needed to announce one match notification and defines equality by match
 * identity. Lists of these can therefore be searched or checked for duplicates by match id, series
 * id and start stamp. Every field is public and also has a getter and setter. equals reads through
 * the getters, and toString prints every field.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

public class NotificationData {


    public String match_name;
    public String teamaName;
    public String teambName;
    public String seriesName;
    /**
     * MatchId is capitalised, unlike the other fields, and setMatchId assigns it by its simple
     * name.
     */
    public String MatchId;
    public String seriesId;
    public String starttm_stamp;
    /**
     * original_Stamp is kept alongside starttm_stamp but left out of equals, so two notifications
     * that differ only in this value still compare equal.
     */
    public String original_Stamp;
    /**
     * An int, so it reads 0 when it was never set.
     */
    public int notifyId;
    public String url;

    public String getMatchId() {
        return MatchId;
    }

    public void setMatchId(String matchId) {
        MatchId = matchId;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getTeamaName() {
        return teamaName;
    }

    public void setTeamaName(String teamaName) {
        this.teamaName = teamaName;
    }

    public String getTeambName() {
        return teambName;
    }

    public void setTeambName(String teambName) {
        this.teambName = teambName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getStarttm_stamp() {
        return starttm_stamp;
    }

    public void setStarttm_stamp(String starttm_stamp) {
        this.starttm_stamp = starttm_stamp;
    }

    /**
     * Null fields print as the text null inside the quotes, for example MatchId='null'.
     */
    @Override
    public String toString() {
        return "NotificationData{" +
                "MatchId='" + MatchId + '\'' +
                ", match_name='" + match_name + '\'' +
                ", teamaName='" + teamaName + '\'' +
                ", teambName='" + teambName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", starttm_stamp='" + starttm_stamp + '\'' +
                ", original_Stamp='" + original_Stamp + '\'' +
                ", notifyId=" + notifyId +
                ", url='" + url + '\'' +
                '}';
    }

    public String getOriginal_Stamp() {
        return original_Stamp;
    }

    public void setOriginal_Stamp(String original_Stamp) {
        this.original_Stamp = original_Stamp;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Two notifications are treated as the same when match id, series id and start stamp all
     * agree. Names, url, notifyId and original_Stamp play no part in the comparison. Null, another
     * type, or an unset or empty match id is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Starts false, so every path that skips the inner comparison returns false.
        boolean valid = false;
        if(obj != null && obj instanceof NotificationData && getMatchId() != null && !getMatchId().equals("")){
            // For example, match ids "12" and "12", series ids "3" and "3" and stamps "900" and
            // "900" give true. Changing only url, notifyId or the names still gives true, while a
            // different stamp gives false.
            NotificationData data = (NotificationData)obj;
            // An unset series id or start stamp, on either side, does not match.
            if(getMatchId().equals(data.getMatchId()) && getSeriesId() != null && getSeriesId().equals(data.getSeriesId())
                    && getStarttm_stamp() != null && getStarttm_stamp().equals(data.getStarttm_stamp())){
                valid = true;
            }else{
                valid = false;
            }
        }
        return valid;
    }
}
