package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * overFrom and overTo are Strings, and no setter checks that overFrom is not after overTo. Compare
 * them only after parsing. As text, "10" is less than "6".
 */
public class PowerPlay {

    private String type;
    private String overFrom;
    private String overTo;
    private String runs;
    /**
     * The getter hands out this map itself, not a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public PowerPlay() {
    }

    /**
     *
     * @param type
     * @param runs
     * @param overFrom
     * @param overTo
     */
    public PowerPlay(String type, String overFrom, String overTo, String runs) {
        // The order is type, overFrom, overTo, runs, which is not the @param order above. All are
        // String, so swapped arguments compile.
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

    /**
     * A later call with the same name overwrites the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
