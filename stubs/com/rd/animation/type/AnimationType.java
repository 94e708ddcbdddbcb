/*
 * Stand-in for com.rd.animation.type.AnimationType of romandanylyk's PageIndicatorView (not served
 * by any registry): the animation the callers choose. The stand-in indicator takes it but does
 * not animate.
 */
package com.rd.animation.type;

public enum AnimationType {
    WORM
}
