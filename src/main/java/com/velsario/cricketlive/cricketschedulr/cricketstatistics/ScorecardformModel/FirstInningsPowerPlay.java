package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Same fields as PowerPlay, with no shared type. Over bounds and runs are text, so any range or
 * total work must parse them. Parsing "" throws NumberFormatException.
 */
public class FirstInningsPowerPlay {

    private String type;
    private String overFrom;
    private String overTo;
    private String runs;
    /**
     * getAdditionalProperties returns this map itself, shared with callers.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public FirstInningsPowerPlay() {
    }

    /**
     *
     * @param type
     * @param runs
     * @param overFrom
     * @param overTo
     */
    public FirstInningsPowerPlay(String type, String overFrom, String overTo, String runs) {
        // Arguments are type, overFrom, overTo, runs, which differs from the @param order. All are
        // String, so a misordered call still compiles.
        this.type = type;
        this.overFrom = overFrom;
        this.overTo = overTo;
        this.runs = runs;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The overFrom
     */
    public String getOverFrom() {
        return overFrom;
    }

    /**
     *
     * @param overFrom
     * The overFrom
     */
    public void setOverFrom(String overFrom) {
        this.overFrom = overFrom;
    }

    /**
     *
     * @return
     * The overTo
     */
    public String getOverTo() {
        return overTo;
    }

    /**
     *
     * @param overTo
     * The overTo
     */
    public void setOverTo(String overTo) {
        this.overTo = overTo;
    }

    /**
     *
     * @return
     * The runs
     */
    public String getRuns() {
        return runs;
    }

    /**
     *
     * @param runs
     * The runs
     */
    public void setRuns(String runs) {
        this.runs = runs;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
