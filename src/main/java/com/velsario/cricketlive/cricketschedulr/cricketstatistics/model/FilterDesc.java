package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

/**
 * One "filter_desc" entry, as listed by Example. Nothing reads its contents, so it declares no
 * members.
 */
public class FilterDesc {
}
