/*
 * Holds three lists, matches, schedule categories and filter descriptions, in one container. It
 * can be filled all at once through the full constructor, or field by field through the
 * no-argument constructor and the setters.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

import java.util.List;

public class Example {

    /**
     * All three lists start null rather than empty, and the no-argument constructor leaves them
     * that way, so callers must check for null before iterating.
     */
    private List<Match> matches = null;
    private List<ScheduleCategory> scheduleCategory = null;
    private List<FilterDesc> filterDesc = null;
    public Example(){

    }
    /**
     * Stores the caller's lists by reference without copying, so later changes to those lists show
     * through the getters.
     */
    public Example(List<Match> matches, List<ScheduleCategory> scheduleCategory, List<FilterDesc> filterDesc) {
        this.matches = matches;
        this.scheduleCategory = scheduleCategory;
        this.filterDesc = filterDesc;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public List<ScheduleCategory> getScheduleCategory() {
        return scheduleCategory;
    }

    public void setScheduleCategory(List<ScheduleCategory> scheduleCategory) {
        this.scheduleCategory = scheduleCategory;
    }

    public List<FilterDesc> getFilterDesc() {
        return filterDesc;
    }

    public void setFilterDesc(List<FilterDesc> filterDesc) {
        this.filterDesc = filterDesc;
    }

}
