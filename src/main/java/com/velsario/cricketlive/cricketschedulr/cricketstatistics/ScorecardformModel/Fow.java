package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * One fall-of-wicket record. All values are Strings, so ordering by wicketnbr as text puts "10"
 * before "2". Parse the value before sorting or comparing.
 */
public class Fow {

    private String outBatsmanId;
    private String run;
    private String wicketnbr;
    private String overnbr;
    /**
     * The getter returns this map itself, not a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public Fow() {
    }

    /**
     *
     * @param run
     * @param wicketnbr
     * @param overnbr
     * @param outBatsmanId
     */
    public Fow(String outBatsmanId, String run, String wicketnbr, String overnbr) {
        // The order is outBatsmanId, run, wicketnbr, overnbr, which differs from the @param list.
        // All are String, so swapped arguments compile unnoticed.
        this.outBatsmanId = outBatsmanId;
        this.run = run;
        this.wicketnbr = wicketnbr;
        this.overnbr = overnbr;
    }

    /**
     *
     * @return
     * The outBatsmanId
     */
    public String getOutBatsmanId() {
        return outBatsmanId;
    }

    /**
     *
     * @param outBatsmanId
     * The outBatsmanId
     */
    public void setOutBatsmanId(String outBatsmanId) {
        this.outBatsmanId = outBatsmanId;
    }

    /**
     *
     * @return
     * The run
     */
    public String getRun() {
        return run;
    }

    /**
     *
     * @param run
     * The run
     */
    public void setRun(String run) {
        this.run = run;
    }

    /**
     *
     * @return
     * The wicketnbr
     */
    public String getWicketnbr() {
        return wicketnbr;
    }

    /**
     *
     * @param wicketnbr
     * The wicketnbr
     */
    public void setWicketnbr(String wicketnbr) {
        this.wicketnbr = wicketnbr;
    }

    /**
     *
     * @return
     * The overnbr
     */
    public String getOvernbr() {
        return overnbr;
    }

    /**
     *
     * @param overnbr
     * The overnbr
     */
    public void setOvernbr(String overnbr) {
        this.overnbr = overnbr;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
