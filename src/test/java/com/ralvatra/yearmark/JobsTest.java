/*
 * Each test hands a script of actions to Launcher.run, which starts a new session with the mod
 * loaded, and checks the printed lines, where a stack prints with its mark and a failed action
 * prints as an error line. A few checks call GearEvents and ItemAgeData directly on stacks built
 * in the test. Years count 72000 ticks, so time 144000 is year 2.
 */
package com.ralvatra.yearmark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvatra.yearmark.event.GearEvents;
import com.ralvatra.yearmark.util.ItemAgeData;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import org.junit.jupiter.api.Test;

/** Each job of the mod, played through the stand-in loader and game as a user plays it. */
class JobsTest {
    /**
     * Mark of an item that entered the world with no thrower during year 0.
     */
    private static final String SPAWNED_YEAR_0 = "yearmark:mark=Mark[creator=Spawned, year=0]";

    @Test
    void commonStartRegistersComponentsEventsAndCommandInEverySession() throws Exception {
        // Two runs, since each run loads the mod afresh; both sessions must register the mark and
        // the command.
        for (int session = 0; session < 2; session++) {
            assertEquals("on the ground: bow " + SPAWNED_YEAR_0 + "\nerror: This command can only be used by a player.\n",
                    Launcher.run("spawn bow\nconsole /label clear\n"));
        }
    }

    @Test
    void clientStartDrawsTheYearCentredOnTheHudOnceAPlayerIsThereAndNotWhileHidden() throws Exception {
        // The first hud draws nothing before anyone joins; 216000 is 3 × 72000, so Year 3; after
        // f1 the last hud draws nothing.
        assertEquals("Steve joined\ndraw \"Year 3\" at x=142 y=4 color=FFFFFFFF\nHUD hidden: true\n",
                Launcher.run("hud\njoin Steve\ntime 216000\nhud\nf1\nhud\n"));
    }

    @Test
    void craftedGearIsMarkedForItsCrafter() throws Exception {
        // At year 2 the sword gets Steve's mark; stick, like bread later, stays unmarked.
        String out = Launcher.run("join Steve\ntime 144000\ncraft Steve iron_sword\ncraft Steve stick\n");
        assertTrue(out.contains("crafted iron_sword yearmark:mark=Mark[creator=Steve, year=2]\n"), out);
        assertTrue(out.contains("crafted stick\n"), out);

        class_1799 marked = new class_1799(new class_1792("bow", 384));
        ItemAgeData.setData(marked, "Alex", 1);
        // An existing mark for Alex survives Steve crafting the stack.
        GearEvents.onCrafted(marked, new class_1657(new class_1937(false), "Steve"));
        assertEquals("Alex", ItemAgeData.getCreator(marked));
        class_1799 onClient = new class_1799(new class_1792("bow", 384));
        // Nothing is marked on a world built with true.
        GearEvents.onCrafted(onClient, new class_1657(new class_1937(true), "Steve"));
        assertFalse(ItemAgeData.hasData(onClient));
    }

    @Test
    void itemEntitiesWithNoThrowerAreMarkedSpawnedAndTimelessGearDespawns() throws Exception {
        // The dropped sword has a thrower and stays unmarked. At 187200000 = 2600 × 72000 the bow
        // from year 0 is 2600 years old, which is Timeless, so it despawns as it is dropped.
        String out = Launcher.run("join Steve\ncraft Steve bow\ngive Steve iron_sword\nselect Steve 1\ndrop Steve\n"
                + "spawn diamond_pickaxe\nspawn bread\ntime 187200000\nselect Steve 0\ndrop Steve\nground\n");
        assertTrue(out.contains("on the ground: iron_sword\n"), out);
        assertTrue(out.contains("on the ground: diamond_pickaxe " + SPAWNED_YEAR_0 + "\n"), out);
        assertTrue(out.contains("on the ground: bread\n"), out);
        assertTrue(out.contains("despawned: bow yearmark:mark=Mark[creator=Steve, year=0]\n"), out);
        assertFalse(out.contains("ground: bow"), out);
    }

    @Test
    void everyTwentyTicksUnmarkedGearInInventoriesIsMarkedSpawned() throws Exception {
        // Op allows /label clear. Only at tick 20 is the bare bow marked Spawned in year 0; the
        // cleared sword, the marked pickaxe and the stick are left alone.
        String out = Launcher.run("join Steve op\ncraft Steve iron_sword\nSteve /label clear\ncraft Steve diamond_pickaxe\n"
                + "give Steve bow\ngive Steve stick\ntick 19\ninv Steve\ntick 1\ninv Steve\n");
        String before = "slot 0: iron_sword yearmark:cleared\nslot 1: diamond_pickaxe yearmark:mark=Mark[creator=Steve, year=0]\n";
        assertTrue(out.endsWith("tick 19, time 19\n" + before + "slot 2: bow\nslot 3: stick\n"
                + "tick 20, time 20\n" + before + "slot 2: bow " + SPAWNED_YEAR_0 + "\nslot 3: stick\n"), out);
    }

    @Test
    void legacyCustomDataIsMigrated() throws Exception {
        // The bare bow ends with the legacy mark Old 5, not Spawned, so migration runs before that
        // marking.
        String out = Launcher.run("join Steve\ngive Steve bow\ngive Steve iron_sword\nlegacy Steve Old 5 false\n"
                + "select Steve 1\nlegacy Steve Old 5 true\ntick 20\ninv Steve\n");
        assertTrue(out.endsWith("slot 0: bow yearmark:mark=Mark[creator=Old, year=5]\nslot 1: iron_sword yearmark:cleared\n"), out);
    }

    @Test
    void pickupClaimsThrownAndClearedGearButKeepsAFirstCreator() throws Exception {
        // Steve's thrown sword goes to Alex, is cleared, then is claimed by Bob; Bob's own bow
        // keeps Bob when Steve picks it up into his emptied slot 0.
        String out = Launcher.run("join Steve\ngive Steve iron_sword\ndrop Steve\njoin Alex op\npickup Alex\ninv Alex\n"
                + "Alex /label clear\ndrop Alex\njoin Bob\npickup Bob\ninv Bob\ncraft Bob bow\nselect Bob 1\ndrop Bob\npickup Steve\ninv Steve\n");
        assertTrue(out.contains("slot 0: iron_sword yearmark:mark=Mark[creator=Alex, year=0]\n"), out);
        assertTrue(out.contains("slot 0: iron_sword yearmark:mark=Mark[creator=Bob, year=0]\n"), out);
        assertTrue(out.endsWith("slot 0: bow yearmark:mark=Mark[creator=Bob, year=0]\n"), out);
    }

    @Test
    void labelClearReplacesTheMarkWithTheClearedFlag() throws Exception {
        assertTrue(Launcher.run("join Steve op\ncraft Steve bow\nSteve /label clear\ninv Steve\n").endsWith(
                "Label cleared. The next player to pick this up will claim it.\nslot 0: bow yearmark:cleared\n"));
    }

    @Test
    void labelClearRefusesConsoleEmptyHandUnmarkedItemAndPlayersBelowLevelTwo() throws Exception {
        // Alex has no op, so the label node fails its requirement and the dispatcher reports the
        // command as unknown.
        assertEquals("Steve joined\nAlex joined\nerror: This command can only be used by a player.\n"
                        + "error: You must hold an item to clear its label.\nSteve got stick\nerror: That item has no label to clear.\n"
                        + "Alex crafted bow yearmark:mark=Mark[creator=Alex, year=0]\nerror: Unknown or incomplete command: label clear\n",
                Launcher.run("join Steve op\njoin Alex\nconsole /label clear\nSteve /lable clear\ngive Steve stick\n"
                        + "Steve /label clear\ncraft Alex bow\nAlex /label clear\n"));
    }

    @Test
    void tooltipShowsTierAgeAndOriginUnderTheName() throws Exception {
        // The regex removes the joined, got, crafted and tick lines. At 72000 the year-0 bow is 1
        // year old; the bare sword shows only its name until the tick-20 scan marks it Spawned in
        // the current year, giving age 0.
        assertEquals("bow\nNew [green]\n1 year old [gray]\nForged by Steve [gray, italic]\niron_sword\n"
                        + "iron_sword\nNew [green]\n0 years old [gray]\nSpawned [red, bold]\n",
                Launcher.run("join Steve\ncraft Steve bow\ngive Steve iron_sword\ntime 72000\ntooltip Steve\n"
                        + "select Steve 1\ntooltip Steve\ntick 20\ntooltip Steve\n").replaceAll("(?m)^(Steve|tick) .*\n", ""));
    }
}
