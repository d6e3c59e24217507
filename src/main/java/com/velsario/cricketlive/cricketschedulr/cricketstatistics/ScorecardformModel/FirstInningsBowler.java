package com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScorecardformModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Same fields as Bowler, but no shared type, so one cannot be passed where the other is expected.
 * Every figure is a String, so sorting or summing needs parsing first. For example, "10" sorts
 * before "9" as text.
 */
public class FirstInningsBowler {

    private String bowlerId;
    private String over;
    private String maiden;
    private String run;
    private String wicket;
    private String noball;
    private String wideball;
    private String sr;
    /**
     * Stores names with no matching field. getAdditionalProperties hands out this map itself, so
     * callers edit it in place.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public FirstInningsBowler() {
    }

    /**
     *
     * @param noball
     * @param sr
     * @param run
     * @param wicket
     * @param over
     * @param maiden
     * @param wideball
     * @param bowlerId
     */
    public FirstInningsBowler(String bowlerId, String over, String maiden, String run, String wicket, String noball, String wideball, String sr) {
        // Parameters run bowlerId, over, maiden, run, wicket, noball, wideball, sr, which differs
        // from the @param order above. Because every type is String, a wrong order goes unnoticed
        // by the compiler.
        this.bowlerId = bowlerId;
        this.over = over;
        this.maiden = maiden;
        this.run = run;
        this.wicket = wicket;
        this.noball = noball;
        this.wideball = wideball;
        this.sr = sr;
    }

    /**
     *
     * @return
     * The bowlerId
     */
    public String getBowlerId() {
        return bowlerId;
    }

    /**
     *
     * @param bowlerId
     * The bowlerId
     */
    public void setBowlerId(String bowlerId) {
        this.bowlerId = bowlerId;
    }

    /**
     *
     * @return
     * The over
     */
    public String getOver() {
        return over;
    }

    /**
     *
     * @param over
     * The over
     */
    public void setOver(String over) {
        this.over = over;
    }

    /**
     *
     * @return
     * The maiden
     */
    public String getMaiden() {
        return maiden;
    }

    /**
     *
     * @param maiden
     * The maiden
     */
    public void setMaiden(String maiden) {
        this.maiden = maiden;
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
     * The wicket
     */
    public String getWicket() {
        return wicket;
    }

    /**
     *
     * @param wicket
     * The wicket
     */
    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    /**
     *
     * @return
     * The noball
     */
    public String getNoball() {
        return noball;
    }

    /**
     *
     * @param noball
     * The noball
     */
    public void setNoball(String noball) {
        this.noball = noball;
    }

    /**
     *
     * @return
     * The wideball
     */
    public String getWideball() {
        return wideball;
    }

    /**
     *
     * @param wideball
     * The wideball
     */
    public void setWideball(String wideball) {
        this.wideball = wideball;
    }

    /**
     *
     * @return
     * The sr
     */
    public String getSr() {
        return sr;
    }

    /**
     *
     * @param sr
     * The sr
     */
    public void setSr(String sr) {
        this.sr = sr;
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
