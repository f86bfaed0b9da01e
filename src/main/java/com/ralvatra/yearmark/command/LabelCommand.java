/*
 * Adds a clear subcommand under two command names that share one handler. The handler only accepts
 * a player holding a non-empty stack. It migrates legacy tags, rejects stacks with neither a mark
 * nor a cleared flag, then swaps the mark for the cleared flag so the next pickup claims the item.
 */
package com.ralvatra.yearmark.command;

import com.mojang.brigadier.CommandDispatcher;
import com.ralvatra.yearmark.util.ItemAgeData;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /label (alias /lable) manual override — currently only "clear". */
public final class LabelCommand {
    private LabelCommand() {
    }

    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment)
                -> register(dispatcher));
    }

    static void register(CommandDispatcher<class_2168> dispatcher) {
        // Both spellings register identical trees, so either name reaches clearLabel.
        for (String name : new String[]{"label", "lable"}) {
            // Only sources that pass the permission requirement see the clear node.
            dispatcher.register(class_2170.method_9247(name)
                    .then(class_2170.method_9247("clear")
                            .requires(class_2170.method_71774(class_2170.field_31839))
                            .executes(ctx -> clearLabel(ctx.getSource()))));
        }
    }

    private static int clearLabel(class_2168 source) {
        // A non-player source gets an error and result 0.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }

        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            source.method_9213(class_2561.method_43470("You must hold an item to clear its label."));
            return 0;
        }

        // Migration runs before the check, so a stack tagged only in the legacy format still
        // counts as labelled.
        ItemAgeData.migrateLegacy(held);
        // An already-cleared stack passes this check, so clearing it again still succeeds and
        // returns 1.
        if (!ItemAgeData.hasData(held) && !ItemAgeData.isCleared(held)) {
            source.method_9213(class_2561.method_43470("That item has no label to clear."));
            return 0;
        }

        ItemAgeData.setCleared(held);
        source.method_9226(() -> class_2561.method_43470("Label cleared. The next player to pick this up will claim it."), true);
        return 1;
    }
}
