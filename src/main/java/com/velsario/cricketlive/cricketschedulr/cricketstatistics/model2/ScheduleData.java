package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One schedule category: id, title, description and its filters. createFiler() puts a new, empty
 * filter in filterObject for the caller to fill and add to the list.
 */
public class ScheduleData {

    public String id;
    public String title;
    public String desc;
    public ArrayList<filter> filterArrayList;
    public filter filterObject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<filter> getFilterArrayList() {
        return filterArrayList;
    }

    public void setFilterArrayList(ArrayList<filter> filterArrayList) {
        this.filterArrayList = filterArrayList;
    }

    public void createFiler() {
        filterObject = new filter();
    }

    /**
     * One filter of a category: its id and title. Serializable, and static so it carries no
     * ScheduleData with it, because the filter list is passed in an Intent.
     */
    public static class filter implements Serializable {

        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
