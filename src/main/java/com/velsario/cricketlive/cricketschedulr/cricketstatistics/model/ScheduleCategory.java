package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

/**
 * One "schedule_category" entry, as listed by Example. Nothing reads its contents, so it declares
 * no members.
 */
public class ScheduleCategory {
}
