package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

/**
 * The "total" object of an innings. Nothing reads its contents, so it declares no members and
 * Gson ignores the keys inside it.
 */
public class Total {
}
