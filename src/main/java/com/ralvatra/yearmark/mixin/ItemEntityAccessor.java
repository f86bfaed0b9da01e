package com.ralvatra.yearmark.mixin;

import net.minecraft.class_10583;
import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes an item entity's thrower so ENTITY_LOAD can skip thrown/dropped gear. */
@Mixin(class_1542.class)
public interface ItemEntityAccessor {
    /**
     * Null means no thrower was recorded; GearEvents tags only those entities as "Spawned".
     */
    @Accessor("field_7200")
    class_10583<class_1297> yearmark$thrower();
}
