/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics;

public class PointsTable {
}
