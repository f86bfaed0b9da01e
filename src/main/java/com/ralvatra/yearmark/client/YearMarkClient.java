/*
 * Shows item age marks on the client. A tooltip callback adds tier, age and origin lines to marked
 * stacks, and a HUD element draws the current year centred near the top of the screen. Both read
 * the current year from the client's level through TimeUtil and the stored creator and creation
 * year through ItemAgeData.
 */
package com.ralvatra.yearmark.client;

import static com.ralvatra.yearmark.YearMarkMod.MOD_ID;
import static com.ralvatra.yearmark.event.GearEvents.SPAWNED_CREATOR;

import com.ralvatra.yearmark.util.AgeTiers;
import com.ralvatra.yearmark.util.ItemAgeData;
import com.ralvatra.yearmark.util.TimeUtil;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;

/** Client-only: tooltip tags on gear + the top-screen year counter. */
@Environment(EnvType.CLIENT)
public class YearMarkClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines)
                -> addTooltip(stack, lines));

        HudElementRegistry.addLast(class_2960.method_60655(MOD_ID, "year_counter"),
                (graphics, deltaTracker) -> renderYear(graphics));
    }

    /**
     * Inserts the tier / age / origin block right under the item's name.
     */
    public static void addTooltip(class_1799 stack, List<class_2561> lines) {
        // Only stacks that carry a mark and no cleared flag get extra lines. A plain unmarked
        // stack returns here unchanged.
        if (ItemAgeData.isCleared(stack) || !ItemAgeData.hasData(stack)) {
            return;
        }
        class_310 mc = class_310.method_1551();
        // getCurrentYear returns 0 when the level is null, and age clamps at zero, so a mark from
        // a later year reads 0. Example: year 5 with a creation year of 3 gives age 2.
        long age = TimeUtil.age(TimeUtil.getCurrentYear(mc.field_1687), ItemAgeData.getCreationYear(stack));
        String creator = ItemAgeData.getCreator(stack);

        // The reserved creator "Spawned" gets its own wording. Any other creator string, including
        // "", is shown after "Forged by".
        class_5250 origin = SPAWNED_CREATOR.equals(creator)
                ? class_2561.method_43470("Spawned").method_27695(class_124.field_1061, class_124.field_1067)
                : class_2561.method_43470("Forged by " + creator).method_27695(class_124.field_1080, class_124.field_1056);

        // Insert after the item name line.
        int at = Math.min(1, lines.size());
        // at is 1 when a name line exists, or 0 for an empty list, so the tier, age and origin
        // lines land in that order.
        lines.add(at, AgeTiers.getTierComponent(age));
        // Age 1 reads "1 year old". Ages 0, 2 and above read "N years old".
        lines.add(at + 1, class_2561.method_43470(age + (age == 1 ? " year old" : " years old")).method_27692(class_124.field_1080));
        lines.add(at + 2, origin);
    }

    /** Small centred "Year N" display near the top of the screen. */
    private static void renderYear(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn without a level or player, or while the field_1842 option is set.
        if (mc.field_1687 == null || mc.field_1724 == null || mc.field_1690.field_1842) {
            return;
        }

        String text = "Year " + TimeUtil.getCurrentYear(mc.field_1687);
        // The text is centred by halving the spare width. Example: a 320-wide screen and 40-wide
        // text give x = 140.
        int x = (graphics.method_51421() - mc.field_1772.method_1727(text)) / 2;
        graphics.method_51433(mc.field_1772, text, x, 4, 0xFFFFFFFF, true);
    }
}
