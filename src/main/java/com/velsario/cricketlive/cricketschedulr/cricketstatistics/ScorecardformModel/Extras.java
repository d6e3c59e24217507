package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra-run figures stored as Strings. total is stored independently of byes, legByes, wideBalls,
 * noBalls and penalty, so nothing keeps it equal to their sum. For example, parts
 * "1","2","3","0","0" and a total of "7" are accepted.
 */
public class Extras {

    private String total;
    private String byes;
    private String legByes;
    private String wideBalls;
    private String noBalls;
    private String penalty;
    /**
     * The getter returns this map itself, so changes made through it affect this object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public Extras() {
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
    public Extras(String total, String byes, String legByes, String wideBalls, String noBalls, String penalty) {
        // The order is total, byes, legByes, wideBalls, noBalls, penalty, not the @param order
        // above. All six are String, so a swap compiles without complaint.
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
     * A repeated name replaces the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
