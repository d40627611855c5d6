/*
 * Callbacks a FloatingMagnetView reports for removal, clicks and the down, move and up touch
 * phases.
 */
package com.lanlatec.gamedmw.widget;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);

    void actionUp(boolean right);

    void actionMove(boolean dragging);

    void actionDown();
}
