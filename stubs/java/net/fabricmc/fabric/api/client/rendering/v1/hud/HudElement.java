// Stand-in for Fabric API's HudElement (the tick counter is passed as null).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_332;

public interface HudElement {
    void render(class_332 context, Object tickCounter);
}
