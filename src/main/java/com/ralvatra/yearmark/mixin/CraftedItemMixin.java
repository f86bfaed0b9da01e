/*
 * Injects at the start of method_54465 on every item and passes the stack and player to
 * GearEvents.onCrafted, which may tag the stack with the player's name.
 */
package com.ralvatra.yearmark.mixin;

import com.ralvatra.yearmark.event.GearEvents;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hooks item crafting into {@link GearEvents#onCrafted}. */
@Mixin(class_1792.class)
public abstract class CraftedItemMixin {
    /**
     * HEAD placement runs the tag before the rest of the original method body.
     */
    @Inject(method = "method_54465", at = @At("HEAD"))
    private void yearmark$markCrafted(class_1799 stack, class_1657 player, CallbackInfo ci) {
        GearEvents.onCrafted(stack, player);
    }
}
