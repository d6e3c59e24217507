package com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM;

/**
 * One four entry of an innings' highlights, mapped by Gson; its fields (ballno, commtxt, header)
 * are ItemHighlight's.
 */
public class Four extends ItemHighlight {
}
