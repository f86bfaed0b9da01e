/*
 * Checks AgeTiers, TimeUtil and ItemAgeData on bare stacks with no session: tier thresholds, how
 * ticks become years and ages, how a mark and the cleared flag replace each other, and how legacy
 * custom data moves into the mark.
 */
package com.ralvatra.yearmark.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: tiers, years and ages, the mark and its migration. */
class RulesTest {
    private static class_1799 sword() {
        return new class_1799(new class_1792("iron_sword", 250));
    }

    /** A sword carrying the old custom data, plus another key; cleared is left out when null. */
    private static class_1799 legacy(Boolean cleared, boolean otherKey) {
        // Legacy layout, as Game's legacy action writes it: Creator and CreationYear in a compound
        // under YearMarkData, with YearMarkCleared beside it; Other is a key that migration must
        // keep.
        class_2487 root = new class_2487();
        root.method_10582("Creator", "Old");
        root.method_10544("CreationYear", 5);
        class_2487 tag = new class_2487();
        tag.method_10566("YearMarkData", root);
        if (cleared != null) tag.method_10556("YearMarkCleared", cleared);
        if (otherKey) tag.method_10544("Other", 1);
        class_1799 stack = sword();
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        return stack;
    }

    @Test
    void tiersStartAtTheirThresholdAndOnlyLegendaryIsBold() {
        // Each tier starts at its threshold: 2599 is Ancient, 2600 Timeless, 9999 Transcendent,
        // and 10000 Legendary in gold bold; negative ages are New.
        assertEquals("Ancient", AgeTiers.tierName(2599));
        assertEquals("Timeless", AgeTiers.tierName(2600));
        assertEquals("New", AgeTiers.tierName(-5));
        assertEquals("Transcendent [white]", AgeTiers.getTierComponent(9999).toString());
        assertEquals("Legendary [gold, bold]", AgeTiers.getTierComponent(10000).toString());
    }

    @Test
    void yearsStartEvery72000TicksAndAgesNeverGoNegative() {
        // A year is 72000 ticks rounded down; negative time gives year 0, not -1.
        assertEquals(0, TimeUtil.yearOf(71_999));
        assertEquals(1, TimeUtil.yearOf(72_000));
        assertEquals(0, TimeUtil.yearOf(-72_000));
        // Age is the first value less the second, floored at 0.
        assertEquals(2, TimeUtil.age(5, 3));
        assertEquals(0, TimeUtil.age(3, 5));
    }

    @Test
    void markAndClearedExcludeEachOther() {
        class_1799 stack = sword();
        ItemAgeData.setData(stack, "Steve", 3);
        // Clearing drops the mark; marking again drops the cleared flag.
        ItemAgeData.setCleared(stack);
        assertFalse(ItemAgeData.hasData(stack));
        assertTrue(ItemAgeData.isCleared(stack));
        ItemAgeData.setData(stack, "Alex", 4);
        assertTrue(ItemAgeData.hasData(stack));
        assertFalse(ItemAgeData.isCleared(stack));
        assertEquals("Alex", ItemAgeData.getCreator(stack));
    }

    @Test
    void legacyDataMovesIntoTheComponentsOnce() {
        class_1799 stack = legacy(false, true);
        ItemAgeData.migrateLegacy(stack);
        assertEquals("Old", ItemAgeData.getCreator(stack));
        assertEquals(5, ItemAgeData.getCreationYear(stack));
        assertFalse(ItemAgeData.isCleared(stack));
        // Only the unrelated key stays; a second call changes nothing in the stack's text.
        assertEquals("{Other=1}", stack.method_58694(class_9334.field_49628).toString());
        String once = stack.toString();
        ItemAgeData.migrateLegacy(stack);
        assertEquals(once, stack.toString());

        class_1799 cleared = legacy(true, false);
        ItemAgeData.migrateLegacy(cleared);
        assertTrue(ItemAgeData.isCleared(cleared));
        assertFalse(ItemAgeData.hasData(cleared));
        // With no keys left, the custom data component goes away rather than staying empty.
        assertNull(cleared.method_58694(class_9334.field_49628));

        class_1799 marked = legacy(null, false);
        // An existing mark beats the legacy creator, yet the legacy data is still removed.
        ItemAgeData.setData(marked, "Steve", 9);
        ItemAgeData.migrateLegacy(marked);
        assertEquals("Steve", ItemAgeData.getCreator(marked));
        assertNull(marked.method_58694(class_9334.field_49628));
    }
}
