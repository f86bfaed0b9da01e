package com.ralvatra.yearmark.event;

import com.ralvatra.yearmark.mixin.ItemEntityAccessor;
import com.ralvatra.yearmark.util.ItemAgeData;
import com.ralvatra.yearmark.util.TimeUtil;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Tags gear with its first holder and enforces the 2,600-year cap.
 *
 * <p>Three paths keep gear consistent:
 * <ul>
 *   <li><b>Crafted</b> — tagged to the crafter with the current year.</li>
 *   <li><b>Pickup</b> — first pickup claims it for the picker; clears removed.</li>
 *   <li><b>Spawned / load / tick</b> — gear that shows up untagged (spawned,
 *       world-gen / container loot, and inventory "dev loot") is tagged with the
 *       reserved creator {@code "Spawned"}. Thrown and player-dropped gear is
 *       left untagged so the thrower still claims it on pickup.</li>
 * </ul>
 * Gear that has reached the 2,600-year cap despawns when its item entity loads.
 * The tick sweep is throttled and only visits each connected player's own inventory.
 */
public final class GearEvents {

    /** Creator string used for gear that appeared without a player (spawn/loot/inventory). */
    public static final String SPAWNED_CREATOR = "Spawned";

    private GearEvents() {
    }

    public static void init() {
        // Only item entities are handled; every other entity load is ignored.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof class_1542 item) {
                onItemEntityLoad(item, level);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(GearEvents::onServerTick);
    }

    /** Tags a freshly crafted item to its crafter. */
    public static void onCrafted(class_1799 stack, class_1657 crafter) {
        // When this level check returns early nothing is written; pickup or the tick sweep can
        // still tag the stack later.
        if (crafter.method_73183().method_8608()) {
            return;
        }
        ItemAgeData.migrateLegacy(stack);
        // tag never overwrites, so crafting onto an already marked stack keeps the existing
        // creator and year.
        tag(stack, crafter.method_73183(), crafter.method_5477().getString());
    }

    /** Claims a picked-up item for the picker if it is not tagged yet. */
    public static void onPickup(class_1799 stack, class_1657 player) {
        // Migration runs before the flag removal, so a legacy cleared key is turned into the
        // component and then removed as well.
        ItemAgeData.migrateLegacy(stack);
        // Picked up after being cleared → it has a new owner, so drop the cleared flag.
        ItemAgeData.removeCleared(stack);
        // With the cleared flag gone, tag can claim the stack; a stack that already has a mark
        // keeps its first creator.
        tag(stack, player.method_73183(), player.method_5477().getString());
    }

    /**
     * Tags every untagged, gear-class entity that enters the world as {@code "Spawned"}
     * and despawns anything aged to the cap. Thrown/dropped items are left untagged.
     */
    static void onItemEntityLoad(class_1542 entity, class_1937 level) {
        class_1799 stack = entity.method_6983();
        if (stack.method_7960()) {
            return;
        }
        ItemAgeData.migrateLegacy(stack);
        // Despawn once age reaches 2,600, e.g. created in year 10 and loaded in year 2,610 is
        // exactly 2,600.
        if (ItemAgeData.hasData(stack)
                && TimeUtil.age(TimeUtil.getCurrentYear(level), ItemAgeData.getCreationYear(stack)) >= TimeUtil.TIMELESS_AGE) {
            // Aged to the cap — despawn.
            entity.method_35190();
        }
        // Skip thrown/dropped items (they carry a thrower) so the thrower claims
        // them. Skip cleared items so they stay unclaimed until picked up.
        if (!ItemAgeData.isCleared(stack) && ((ItemEntityAccessor) entity).yearmark$thrower() == null) {
            // Only entities with no recorded thrower are tagged "Spawned", stamped with the
            // load-time year.
            tag(stack, level, SPAWNED_CREATOR);
        }
    }

    /** Throttled sweep of connected players' own inventories for untagged gear. */
    static void onServerTick(MinecraftServer server) {
        // Runs on one tick in 20 (ticks 0, 20, 40, ...), not every tick.
        if (server.method_3780() % 20 != 0) {
            return;
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1661 inv = player.method_31548();
            // Every slot the inventory reports is visited; tag skips non-gear, marked and cleared
            // stacks, so repeated sweeps write nothing new.
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (!stack.method_7960()) {
                    ItemAgeData.migrateLegacy(stack);
                    tag(stack, player.method_51469(), SPAWNED_CREATOR);
                }
            }
        }
    }

    /** Writes creator+year once if the stack is untagged; never overwrites an existing tag. */
    static void tag(class_1799 stack, class_1937 level, String creator) {
        // Cleared stacks are skipped here, so only onPickup, which drops the flag first, can claim
        // them again.
        if (stack.method_7960() || !isGear(stack) || ItemAgeData.hasData(stack) || ItemAgeData.isCleared(stack)) {
            return;
        }
        // The year comes from the given level; a null level stamps year 0.
        ItemAgeData.setData(stack, creator, TimeUtil.getCurrentYear(level));
    }

    /** Gear = anything with durability. Excludes potions, books, eggs, armor trims, etc. */
    public static boolean isGear(class_1799 stack) {
        return stack.method_7963();
    }
}
