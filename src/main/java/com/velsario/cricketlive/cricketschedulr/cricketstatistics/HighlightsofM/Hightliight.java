package com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM;

import java.util.List;

/**
 * Root of the highlights response: the "highlights" array, one Highlight per innings. Mapped by
 * Gson, so the field name is the JSON key.
 */
public class Hightliight {

    private List<Highlight> highlights = null;

    public Hightliight() {
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<Highlight> highlights) {
        this.highlights = highlights;
    }

}
