package com.ralvatra.yearmark.util;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Age brackets and their display names, keyed by the year an item enters the range.
 */
public final class AgeTiers {
    private AgeTiers() {
    }

    /** A bracket's display name and formatting color. */
    private record Tier(String name, class_124 color) {
    }

    /**
     * The TreeMap orders the thresholds, so floorEntry picks the highest one not above the age,
     * e.g. 2,599 is Ancient and 2,600 is Timeless. The 0 key ensures a non-negative age always
     * finds an entry. Map.ofEntries rejects duplicate keys, so TIMELESS_AGE must differ from every
     * other threshold.
     */
    private static final TreeMap<Long, Tier> TIERS = new TreeMap<>(Map.ofEntries(
            Map.entry(0L, new Tier("New", class_124.field_1060)),
            Map.entry(500L, new Tier("Worn", class_124.field_1077)),
            Map.entry(1000L, new Tier("Aged", class_124.field_1054)),
            Map.entry(2000L, new Tier("Ancient", class_124.field_1065)),
            Map.entry(TimeUtil.TIMELESS_AGE, new Tier("Timeless", class_124.field_1061)),
            Map.entry(3200L, new Tier("Relic", class_124.field_1079)),
            Map.entry(4000L, new Tier("Mythic", class_124.field_1075)),
            Map.entry(4800L, new Tier("Arcane", class_124.field_1062)),
            Map.entry(5400L, new Tier("Eldritch", class_124.field_1076)),
            Map.entry(6000L, new Tier("Celestial", class_124.field_1064)),
            Map.entry(7000L, new Tier("Divine", class_124.field_1078)),
            Map.entry(8000L, new Tier("Primordial", class_124.field_1058)),
            Map.entry(9000L, new Tier("Transcendent", class_124.field_1068)),
            Map.entry(10000L, new Tier("Legendary", class_124.field_1065))
    ));

    /** The bracket name for a given age in years (e.g. "Ancient"). */
    public static String tierName(long age) {
        // Negative ages clamp to 0 and read "New".
        return TIERS.floorEntry(Math.max(0L, age)).getValue().name();
    }

    /** The bracket as a styled component for tooltips; bold from 10,000 years on. */
    public static class_5250 getTierComponent(long age) {
        Tier tier = TIERS.floorEntry(Math.max(0L, age)).getValue();
        class_5250 name = class_2561.method_43470(tier.name()).method_27692(tier.color());
        // Uses the raw age against the same 10,000 threshold as the Legendary key, so only
        // Legendary is bold.
        if (age >= 10000L) {
            name = name.method_27692(class_124.field_1067);
        }
        return name;
    }
}
