package com.ralvatra.yearmark.util;

import net.minecraft.class_1937;

/** Centralized time math. One source of truth for the tick <-> year conversion. */
public final class TimeUtil {
    /** Ticks in one in-game "year" (one real hour, three Minecraft days). */
    public static final long TICKS_PER_YEAR = 72_000L;

    /** After this many years an item is timeless and despawns. */
    public static final long TIMELESS_AGE = 2_600L;

    private TimeUtil() {
    }

    /** The year number a given game time falls in (year 0 for the first 72,000 ticks). */
    public static long yearOf(long gameTime) {
        // Negative game time clamps to year 0; e.g. tick 143,999 is year 1 and tick 144,000 is
        // year 2.
        return Math.max(0L, gameTime) / TICKS_PER_YEAR;
    }

    /** The current year in a given level's game time. */
    public static long getCurrentYear(class_1937 level) {
        return level == null ? 0L : yearOf(level.method_75260());
    }

    /**
     * An item's age in years, counted one per in-game year crossed (non-negative).
     * An item made during year Y reads age 0 in year Y, age 1 in year Y+1, and so on.
     */
    public static long age(long currentYear, long creationYear) {
        // The clamp keeps age at 0 when the creation year is later than the current year, e.g.
        // after game time moves back.
        return Math.max(0L, currentYear - creationYear);
    }
}
