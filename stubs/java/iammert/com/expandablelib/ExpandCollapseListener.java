// Small working replacement for the ExpandableLayout library (iammert.com.expandablelib), which no
// registry serves: only what this app uses. Sections of a parent view and child views; tapping a
// parent expands or collapses its children.
package iammert.com.expandablelib;

import android.view.View;

public interface ExpandCollapseListener {
    interface ExpandListener<P> {
        void onExpanded(int parentPosition, P parent, View view);
    }

    interface CollapseListener<P> {
        void onCollapsed(int parentPosition, P parent, View view);
    }
}
