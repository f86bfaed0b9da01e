/*
 * Registers the item data components, then the server gear events, then the label command, when
 * the mod starts on client or server.
 */
package com.ralvatra.yearmark;

import com.ralvatra.yearmark.command.LabelCommand;
import com.ralvatra.yearmark.event.GearEvents;
import com.ralvatra.yearmark.util.ItemAgeData;

import net.fabricmc.api.ModInitializer;

/** Common (client + server) entrypoint. */
public class YearMarkMod implements ModInitializer {
    public static final String MOD_ID = "yearmark";

    @Override
    public void onInitialize() {
        ItemAgeData.init();
        GearEvents.init();
        LabelCommand.init();
    }
}
