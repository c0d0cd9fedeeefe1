package com.mivorio.dev260931.app324044;

/**
 * Cubic ease-out: fast at first, slowing to a stop.
 */
final class Easing {

    private Easing() {
    }

    /**
     * @return the part of total covered after elapsedMs; 0 at the start, total at durationMs
     */
    static float interpolate(final float elapsedMs, final float total, final float durationMs) {
        // t goes from -1 to 0; halfway, t = -0.5 gives 0.875 of total.
        final float t = elapsedMs / durationMs - 1;
        return total * (t * t * t + 1);
    }
}
