package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Same fields as Fow, with no shared type. overnbr and wicketnbr are text, so comparing them
 * without parsing gives text order, for example "9" after "12".
 */
public class FirstInningsFow {

    private String outBatsmanId;
    private String run;
    private String wicketnbr;
    private String overnbr;
    /**
     * getAdditionalProperties returns this map itself.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public FirstInningsFow() {
    }

    /**
     *
     * @param run
     * @param wicketnbr
     * @param overnbr
     * @param outBatsmanId
     */
    public FirstInningsFow(String outBatsmanId, String run, String wicketnbr, String overnbr) {
        // Parameters are outBatsmanId, run, wicketnbr, overnbr, not the @param order. All are
        // String, so the compiler cannot catch a swap.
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

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
