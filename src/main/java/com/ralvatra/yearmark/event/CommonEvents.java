/*
 * Stamps gear stacks with a creator name and the year they were made, and turns that data into
 * tooltip lines. Crafting and pickup label a stack with the player's name. Stacks entering the
 * world with a null m_19749_, and unlabelled stacks found in player inventories once a second, get
 * SPAWNED_CREATOR instead. Both tryTagGear overloads skip empty, labelled or cleared stacks, so
 * the first label written stays. Age is always the current year minus the stored year, clamped at
 * zero.
 */
package com.ralvatra.yearmark.event;

import static com.ralvatra.yearmark.YearMarkMod.MOD_ID;

import com.ralvatra.yearmark.util.AgeTiers;
import com.ralvatra.yearmark.util.ItemAgeData;
import com.ralvatra.yearmark.util.TimeUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {

    /**
     * Creator value for stacks labelled without a player; the tooltip checks for it to show a red
     * bold line instead of "Forged by", so a player with this exact name is shown the same way.
     */
    public static final String SPAWNED_CREATOR = "Spawned";

    // Crafted event
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        Player player = event.getEntity();
        ItemStack stack = event.getCrafting();

        tryTagGear(stack, player);
    }

    // Pickup event: drop the cleared flag so the picker claims the item
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItem().m_32055_();

        if (ItemAgeData.isCleared(stack)) {
            ItemAgeData.removeCleared(stack);
        }

        // Runs after the cleared mark is gone, so an unlabelled stack gets the picker's name,
        // while an already labelled stack keeps its creator.
        tryTagGear(stack, player);
    }

    // Entity JoinLevelEvent: dropped items lookup & stamp spawn metadata
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        Level level = event.getLevel();
        // Neither the m_149678_ call nor tagging happens when m_5776_() is true.
        if (level.m_5776_()) return;

        ItemStack stack = itemEntity.m_32055_();
        if (stack.m_41619_()) return;

        long currentYear = TimeUtil.getCurrentYear(level);
        long creationYear = ItemAgeData.getCreationYear(stack);
        // A stack stamped in year 12 and seen in year 10 gets age 0, not -2; unlabelled stacks
        // also get a value here, which the hasData check ignores.
        long age = Math.max(0, currentYear - creationYear);

        // Only labelled stacks have a creation year to age from.
        if (ItemAgeData.hasData(stack) && age >= TimeUtil.TIMELESS_AGE) { // Timeless tier
            itemEntity.m_149678_();
        }

        // Stacks that are already labelled or cleared keep their state as they drop and re-enter
        // the world: tryTagGear skips them.
        if (isGear(stack) && itemEntity.m_19749_() == null) {
            tryTagGear(stack, level, SPAWNED_CREATOR);
        }
    }

    // Player inventory check every second
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side != LogicalSide.SERVER || event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Only ticks where f_19797_ is 0, 20, 40 and so on pass, which is once a second at 20
        // ticks per second.
        if (player.f_19797_ % 20 != 0) return;

        Level level = player.m_9236_();

        // f_35974_, f_35975_ and the m_21206_ stack all go through the level overload, so
        // unlabelled gear found here is stamped SPAWNED_CREATOR, not the holder's name.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!ItemAgeData.isCleared(stack)) {
                tryTagGear(stack, level, SPAWNED_CREATOR);
            }
        }

        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (!ItemAgeData.isCleared(stack)) {
                tryTagGear(stack, level, SPAWNED_CREATOR);
            }
        }

        ItemStack offhand = player.m_21206_();
        if (!ItemAgeData.isCleared(offhand)) {
            tryTagGear(offhand, level, SPAWNED_CREATOR);
        }
    }

    // Tooltip event: add age tier and creator line
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (ItemAgeData.isCleared(stack) || !ItemAgeData.hasData(stack)) return;

        Player player = event.getEntity();
        // With no player a null level is passed, and TimeUtil decides which year that gives.
        long currentYear = TimeUtil.getCurrentYear(player != null ? player.m_9236_() : null);
        long creationYear = ItemAgeData.getCreationYear(stack);
        // A stack made in year 5 and viewed in year 12 shows "7 years old".
        long age = Math.max(0, currentYear - creationYear);

        MutableComponent tier = AgeTiers.getTierComponent(age);
        MutableComponent ageLine = Component.m_237113_(age + " years old").m_130940_(ChatFormatting.GRAY);

        String creator = ItemAgeData.getCreator(stack);
        MutableComponent originLine;

        if (SPAWNED_CREATOR.equals(creator)) {
            originLine = Component.m_237113_(SPAWNED_CREATOR).m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
        } else {
            originLine = Component.m_237113_("Forged by " + creator).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        }

        // Inserting at 1, 2 and 3 places tier, age and origin in that order after the first line;
        // List.add throws if the tooltip starts empty.
        event.getToolTip().add(1, tier);
        event.getToolTip().add(2, ageLine);
        event.getToolTip().add(3, originLine);
    }

    // Helper: check stack and tag if gear
    private static void tryTagGear(ItemStack stack, Player player) {
        if (stack.m_41619_() || ItemAgeData.hasData(stack) || ItemAgeData.isCleared(stack)) return;

        if (isGear(stack)) {
            long year = TimeUtil.getCurrentYear(player.m_9236_());
            ItemAgeData.setData(stack, player.m_7755_().getString(), year);
        }
    }

    /**
     * Same skip rules as the player overload, but the creator string is passed in for cases with
     * no player.
     */
    private static void tryTagGear(ItemStack stack, Level level, String creator) {
        if (stack.m_41619_() || ItemAgeData.hasData(stack) || ItemAgeData.isCleared(stack)) return;

        if (isGear(stack)) {
            long year = TimeUtil.getCurrentYear(level);
            ItemAgeData.setData(stack, creator, year);
        }
    }

    /**
     * A stack counts as gear whenever m_41763_() returns true.
     */
    private static boolean isGear(ItemStack stack) {
        return stack.m_41763_();
    }
}
