package com.ralvatra.yearmark.mixin;

import com.ralvatra.yearmark.event.GearEvents;

import net.minecraft.class_1542;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hooks item pickup into {@link GearEvents#onPickup}. */
@Mixin(class_1542.class)
public abstract class ItemPickupMixin {
    /**
     * Injected right before the stack goes into the inventory, so a touch that picks nothing up
     * claims nothing.
     */
    @Inject(method = "method_5694", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7394(Lnet/minecraft/class_1799;)Z"))
    private void yearmark$claimPickup(class_1657 player, CallbackInfo ci) {
        GearEvents.onPickup(((class_1542) (Object) this).method_6983(), player);
    }
}
