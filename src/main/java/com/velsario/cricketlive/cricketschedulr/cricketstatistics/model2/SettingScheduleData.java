/*
 * Holds one scheduled match as twenty public String fields, each with a getter and setter, plus a
 * toString for printing. No constructor is declared, so a new instance starts with every field
 * null. Values are filled one field at a time, directly or through setters, and nothing validates,
 * parses or links them.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

public class SettingScheduleData {

    /**
     * Every field is public as well as reachable through its accessor, so direct writes skip the
     * setters; both routes only store the string.
     */
    public String matchid;
    public String seriesid;
    public String nxt_day;
    public String team1;
    public String team2;
    public String desc;
    public String tr;
    public String dom;
    public String strttm;
    public String strtdt;
    public String dt;
    public String ddt;
    public String ddtcode;
    public String daycode;
    public String vnu;
    public String mnth_yr;
    public String alert;
    public String result;
    /**
     * isTest and alert are Strings rather than booleans, so any text, including null, is accepted,
     * and readers must compare them as strings.
     */
    public String isTest;
    public String matchTypeId;



    /**
     * Lists every field in declaration order as name='value', joined by a comma and space inside
     * SettingScheduleData{...}. String concatenation turns a null field into the text null. For
     * example, matchid "42" and seriesid "7" with the rest unset print as
     * SettingScheduleData{matchid='42', seriesid='7', nxt_day='null', and so on. A field added to
     * the class must also be added here by hand, or it will not appear.
     */
    @Override
    public String toString() {
        return "SettingScheduleData{" +
                "matchid='" + matchid + '\'' +
                ", seriesid='" + seriesid + '\'' +
                ", nxt_day='" + nxt_day + '\'' +
                ", team1='" + team1 + '\'' +
                ", team2='" + team2 + '\'' +
                ", desc='" + desc + '\'' +
                ", tr='" + tr + '\'' +
                ", dom='" + dom + '\'' +
                ", strttm='" + strttm + '\'' +
                ", strtdt='" + strtdt + '\'' +
                ", dt='" + dt + '\'' +
                ", ddt='" + ddt + '\'' +
                ", ddtcode='" + ddtcode + '\'' +
                ", daycode='" + daycode + '\'' +
                ", vnu='" + vnu + '\'' +
                ", mnth_yr='" + mnth_yr + '\'' +
                ", alert='" + alert + '\'' +
                ", result='" + result + '\'' +
                ", isTest='" + isTest + '\'' +
                ", matchTypeId='" + matchTypeId + '\'' +
                '}';
    }

    /**
     * This accessor and the ones below return and store the field reference unchanged, with no
     * trimming or conversion.
     */
    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getNxt_day() {
        return nxt_day;
    }

    public void setNxt_day(String nxt_day) {
        this.nxt_day = nxt_day;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getDom() {
        return dom;
    }

    public void setDom(String dom) {
        this.dom = dom;
    }

    public String getStrttm() {
        return strttm;
    }

    public void setStrttm(String strttm) {
        this.strttm = strttm;
    }

    public String getStrtdt() {
        return strtdt;
    }

    public void setStrtdt(String strtdt) {
        this.strtdt = strtdt;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getDdt() {
        return ddt;
    }

    public void setDdt(String ddt) {
        this.ddt = ddt;
    }

    public String getDdtcode() {
        return ddtcode;
    }

    public void setDdtcode(String ddtcode) {
        this.ddtcode = ddtcode;
    }

    public String getDaycode() {
        return daycode;
    }

    public void setDaycode(String daycode) {
        this.daycode = daycode;
    }

    public String getVnu() {
        return vnu;
    }

    public void setVnu(String vnu) {
        this.vnu = vnu;
    }

    public String getMnth_yr() {
        return mnth_yr;
    }

    public void setMnth_yr(String mnth_yr) {
        this.mnth_yr = mnth_yr;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }
}
