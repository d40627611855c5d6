package com.lanlatec.gamedmw.widget;

/**
 * Callbacks from FloatingMagnetView; the touch-phase methods receive no view reference.
 */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);

    void actionUp(boolean actionUp);

    void actionMove(boolean actionClose);

    void actionDown();
}
