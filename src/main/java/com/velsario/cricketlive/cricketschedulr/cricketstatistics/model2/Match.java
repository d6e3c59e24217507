/*
 * Describes one scheduled match as flat strings plus two integer lists. Objects are built either
 * empty, through the no-argument constructor and setters, or in one step through the full
 * positional constructor. Every value passes through unchanged: the date and time strings are not
 * parsed, nothing is validated, and the only default is null.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.util.List;

public class Match {

    private String matchid;
    private String seriesid;
    private String nxt_day;
    private String team1;
    private String team2;
    private String desc;
    private String tr;
    private String dom;
    private String strttm;
    private String strtdt;
    private String dt;
    private String ddt;
    private String ddtcode;
    private String daycode;
    private String vnu;
    private String mnth_yr;
    private String alert;
    private String result;
    private String isTest;
    private String matchTypeId;
    /**
     * Both lists are null, not empty, whenever the no-argument constructor is used or null is
     * passed in.
     */
    private List<Integer> country = null;
    private List<Integer> srs_category = null;

    public Match() {
    }
    /**
     * Takes 22 positional parameters, 20 Strings followed by the two lists, in the same order as
     * the field declarations. Swapping two String arguments still compiles and silently stores
     * values in the wrong fields.
     */
    public Match(String matchid, String seriesid, String nxt_day, String team1, String team2, String desc
            ,String tr,String dom,String strttm,String strtdt,String dt,String ddt,String ddtcode,String dayCode
            ,String vnu,String mnth_year,String alert,String result, String isTest,String matchTypeId,List<Integer> country
            ,List<Integer> srs_category){

        this.matchid = matchid;
        this.seriesid = seriesid;
        this.nxt_day = nxt_day;
        this.team1 = team1;
        this.team2 = team2;
        this.desc = desc;
        this.tr = tr;
        this.dom = dom;
        this.strttm = strttm;
        this.strtdt = strtdt;
        this.dt = dt;
        this.ddt = ddt;
        this.ddtcode = ddtcode;
        // The parameter dayCode feeds the field daycode, and mnth_year feeds mnth_yr; the names
        // differ but each parameter maps to exactly one field.
        this.daycode = dayCode;
        this.vnu = vnu;
        this.mnth_yr = mnth_year;
        this.alert = alert;
        this.result = result;
        this.isTest = isTest;
        this.matchTypeId = matchTypeId;
        // Both lists are stored by reference, so later edits by the caller are visible through
        // getCountry and getSrs_category.
        this.country = country;
        this.srs_category = srs_category;
    }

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

    /**
     * isTest is held as a String, not a boolean, so callers must compare its text themselves.
     */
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

    public List<Integer> getCountry() {
        return country;
    }

    public void setCountry(List<Integer> country) {
        this.country = country;
    }

    public List<Integer> getSrs_category() {
        return srs_category;
    }

    public void setSrs_category(List<Integer> srs_category) {
        this.srs_category = srs_category;
    }

}
