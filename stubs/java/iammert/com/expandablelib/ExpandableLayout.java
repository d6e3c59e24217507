// Small working replacement for the ExpandableLayout library (iammert.com.expandablelib), which no
// registry serves: only what this app uses. Sections of a parent view and child views; tapping a
// parent expands or collapses its children.
package iammert.com.expandablelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out each section as its parent view followed by its child views, inflated from the layouts
 * that the attributes parentLayout and childLayout name, and drawn by the Renderer.
 */
public class ExpandableLayout extends LinearLayout {
    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private final int parentLayout;
    private final int childLayout;
    private int sectionCount;
    private Renderer renderer;
    private ExpandCollapseListener.ExpandListener expandListener;
    private ExpandCollapseListener.CollapseListener collapseListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The attributes are the app's own (declared in its attrs.xml), so they are found by name.
        String pkg = context.getPackageName();
        int[] wanted = {
                getResources().getIdentifier("parentLayout", "attr", pkg),
                getResources().getIdentifier("childLayout", "attr", pkg)};
        TypedArray a = context.obtainStyledAttributes(attrs, wanted);
        parentLayout = a.getResourceId(0, 0);
        childLayout = a.getResourceId(1, 0);
        a.recycle();
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public <P> void setExpandListener(ExpandCollapseListener.ExpandListener<P> listener) {
        this.expandListener = listener;
    }

    public <P> void setCollapseListener(ExpandCollapseListener.CollapseListener<P> listener) {
        this.collapseListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void addSection(final Section section) {
        final int position = sectionCount++;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View parentView = inflater.inflate(parentLayout, this, false);
        renderer.renderParent(parentView, section.parent, section.expanded, position);
        addView(parentView);
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < section.children.size(); i++) {
            View childView = inflater.inflate(childLayout, this, false);
            renderer.renderChild(childView, section.children.get(i), position, i);
            childView.setVisibility(section.expanded ? VISIBLE : GONE);
            addView(childView);
            views.add(childView);
        }
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                for (View child : views) {
                    child.setVisibility(section.expanded ? VISIBLE : GONE);
                }
                if (section.expanded && expandListener != null) {
                    expandListener.onExpanded(position, section.parent, parentView);
                } else if (!section.expanded && collapseListener != null) {
                    collapseListener.onCollapsed(position, section.parent, parentView);
                }
            }
        });
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        sectionCount = 0;
    }
}
