/*
 * Stand-in for com.rd.draw.controller.DrawController of romandanylyk's PageIndicatorView (not
 * served by any registry): only its ClickListener, which the stand-in PageIndicatorView calls with
 * the position of the dot that was tapped.
 */
package com.rd.draw.controller;

public class DrawController {
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
