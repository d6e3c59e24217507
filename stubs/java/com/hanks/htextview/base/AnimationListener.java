// Small working replacement for the HTextView library (com.hanks.htextview), which no registry serves:
// only what this app uses. animateText types the text out, then tells the AnimationListener.
package com.hanks.htextview.base;

public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
