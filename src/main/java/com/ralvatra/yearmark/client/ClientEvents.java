/*
 * Draws a "Year N" label over the client GUI after each render, centred horizontally and 4 units
 * from the top, with the year taken from TimeUtil.getCurrentYear. Nothing is drawn while
 * mc.f_91073_ or mc.f_91074_ is null.
 */
package com.ralvatra.yearmark.client;

import static com.ralvatra.yearmark.YearMarkMod.MOD_ID;

import com.mojang.blaze3d.platform.Window;
import com.ralvatra.yearmark.util.TimeUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        long year = TimeUtil.getCurrentYear(mc.f_91073_);
        Component text = Component.m_237113_("Year " + year);

        Window window = mc.m_91268_();
        GuiGraphics graphics = event.getGuiGraphics();

        // Halves the space left beside the text, so a window value of 320 and a text width of 60
        // give x = 130; an odd remainder rounds down.
        int x = (window.m_85445_() - mc.f_91062_.m_92852_(text)) / 2;
        int y = 4;
        int color = 0xFFFFFF;

        graphics.m_280614_(mc.f_91062_, text, x, y, color, true);
    }
}
