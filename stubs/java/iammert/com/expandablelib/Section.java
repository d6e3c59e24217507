// Small working replacement for the ExpandableLayout library (iammert.com.expandablelib), which no
// registry serves: only what this app uses. Sections of a parent view and child views; tapping a
// parent expands or collapses its children.
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

public class Section<P, C> {
    public boolean expanded;
    public P parent;
    public List<C> children = new ArrayList<>();
}
