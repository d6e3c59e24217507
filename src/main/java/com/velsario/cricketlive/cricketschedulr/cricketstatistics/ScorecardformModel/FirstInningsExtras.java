package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Same fields as Extras, with no shared type. total is its own stored String, not computed from
 * the five parts, so setting one part leaves total unchanged.
 */
public class FirstInningsExtras {

    private String total;
    private String byes;
    private String legByes;
    private String wideBalls;
    private String noBalls;
    private String penalty;
    /**
     * getAdditionalProperties returns this map itself, so callers share and can change it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public FirstInningsExtras() {
    }

    /**
     *
     * @param total
     * @param byes
     * @param wideBalls
     * @param penalty
     * @param legByes
     * @param noBalls
     */
    public FirstInningsExtras(String total, String byes, String legByes, String wideBalls, String noBalls, String penalty) {
        // Arguments are taken as total, byes, legByes, wideBalls, noBalls, penalty, which differs
        // from the @param order. All are String, so misordered calls still compile.
        this.total = total;
        this.byes = byes;
        this.legByes = legByes;
        this.wideBalls = wideBalls;
        this.noBalls = noBalls;
        this.penalty = penalty;
    }

    /**
     *
     * @return
     * The total
     */
    public String getTotal() {
        return total;
    }

    /**
     *
     * @param total
     * The total
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     *
     * @return
     * The byes
     */
    public String getByes() {
        return byes;
    }

    /**
     *
     * @param byes
     * The byes
     */
    public void setByes(String byes) {
        this.byes = byes;
    }

    /**
     *
     * @return
     * The legByes
     */
    public String getLegByes() {
        return legByes;
    }

    /**
     *
     * @param legByes
     * The legByes
     */
    public void setLegByes(String legByes) {
        this.legByes = legByes;
    }

    /**
     *
     * @return
     * The wideBalls
     */
    public String getWideBalls() {
        return wideBalls;
    }

    /**
     *
     * @param wideBalls
     * The wideBalls
     */
    public void setWideBalls(String wideBalls) {
        this.wideBalls = wideBalls;
    }

    /**
     *
     * @return
     * The noBalls
     */
    public String getNoBalls() {
        return noBalls;
    }

    /**
     *
     * @param noBalls
     * The noBalls
     */
    public void setNoBalls(String noBalls) {
        this.noBalls = noBalls;
    }

    /**
     *
     * @return
     * The penalty
     */
    public String getPenalty() {
        return penalty;
    }

    /**
     *
     * @param penalty
     * The penalty
     */
    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Storing the same name again overwrites the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
