// Stand-in for the Minecraft game: one world, its server and client, played one action a line (actions: README).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static final Map<String, class_1792> ITEMS = Map.of("iron_sword", new class_1792("iron_sword", 250),
            "diamond_pickaxe", new class_1792("diamond_pickaxe", 1561), "bow", new class_1792("bow", 384),
            "stick", new class_1792("stick", 0), "bread", new class_1792("bread", 0));
    private final class_1937 world = new class_1937(false);
    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final List<class_1542> ground = new ArrayList<>();
    private final PrintStream out;

    private Game(PrintStream out) {
        this.out = out;
        CommandRegistrationCallback.EVENT.handlers.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static void play(Reader in, PrintStream out) throws IOException {
        Game game = new Game(out);
        BufferedReader lines = new BufferedReader(in);
        for (String line; (line = lines.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                game.act(line.trim().split(" +"));
            } catch (RuntimeException e) {
                out.println("error: " + e.getMessage());
            }
        }
    }

    private void act(String[] w) {
        switch (w[0]) {
            case "join" -> {
                class_3222 player = new class_3222(world, w[1], w.length > 2 && w[2].equals("op") ? class_2170.field_31839 : 0);
                server.method_3760().method_14571().add(player);
                class_310 client = class_310.method_1551();
                if (client.field_1724 == null) {
                    client.field_1724 = player;
                    client.field_1687 = world;
                }
                out.println(w[1] + " joined");
            }
            case "give" -> {
                class_1799 stack = new class_1799(item(w[2]));
                player(w[1]).method_31548().method_7394(stack);
                out.println(w[1] + " got " + stack);
            }
            case "craft" -> {
                class_3222 player = player(w[1]);
                class_1799 stack = new class_1799(item(w[2]));
                stack.item.method_54465(stack, player);
                player.method_31548().method_7394(stack);
                out.println(w[1] + " crafted " + stack);
            }
            case "select" -> player(w[1]).method_31548().selected = Integer.parseInt(w[2]);
            case "drop" -> {
                class_3222 player = player(w[1]);
                class_1799 stack = held(player);
                class_1661 inventory = player.method_31548();
                // Drop empties the whole held slot, whereas Minecraft's drop key throws a single
                // item unless Ctrl is held.
                inventory.set(inventory.selected, new class_1799(null));
                enter(new class_1542(world, stack, player));
            }
            case "spawn" -> enter(new class_1542(world, new class_1799(item(w[1])), null));
            case "pickup" -> {
                class_3222 player = player(w[1]);
                for (class_1542 entity : List.copyOf(ground)) {
                    // Every item on the ground is offered to the player at once, with no distance
                    // check or pickup delay; in Minecraft, an item a player throws cannot be
                    // picked up for a short while.
                    entity.method_5694(player);
                    if (entity.removed) {
                        ground.remove(entity);
                        out.println(w[1] + " picked up " + entity.method_6983());
                    }
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    world.time++;
                    server.ticks++;
                    ServerTickEvents.END_SERVER_TICK.handlers.forEach(callback -> callback.onEndTick(server));
                }
                out.println("tick " + server.ticks + ", time " + world.time);
            }
            case "time" -> world.time = Long.parseLong(w[1]);
            case "legacy" -> {
                class_1799 stack = held(player(w[1]));
                class_9279 old = stack.method_58694(class_9334.field_49628);
                class_2487 tag = old == null ? new class_2487() : old.method_57461();
                class_2487 root = new class_2487();
                root.method_10582("Creator", w[2]);
                root.method_10544("CreationYear", Long.parseLong(w[3]));
                tag.method_10566("YearMarkData", root);
                tag.method_10556("YearMarkCleared", Boolean.parseBoolean(w[4]));
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                out.println(stack);
            }
            case "tooltip" -> {
                class_1799 stack = held(player(w[1]));
                // The first tooltip line is the bare item id, whereas Minecraft starts the tooltip
                // with the stack's display name.
                List<class_2561> lines = new ArrayList<>(List.of(class_2561.method_43470(stack.item.id)));
                ItemTooltipCallback.EVENT.handlers.forEach(callback -> callback.getTooltip(stack, null, null, lines));
                lines.forEach(out::println);
            }
            case "hud" -> {
                class_332 screen = new class_332(320, out);
                HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(screen, null));
            }
            case "f1" -> {
                class_315 options = class_310.method_1551().field_1690;
                options.field_1842 = !options.field_1842;
                out.println("HUD hidden: " + options.field_1842);
            }
            case "inv" -> {
                class_1661 inventory = player(w[1]).method_31548();
                for (int i = 0; i < inventory.method_5439(); i++) {
                    if (!inventory.method_5438(i).method_7960()) out.println("slot " + i + ": " + inventory.method_5438(i));
                }
            }
            case "ground" -> ground.forEach(entity -> out.println("ground: " + entity.method_6983()));
            default -> {
                if (w.length < 2 || !w[1].startsWith("/")) throw new IllegalArgumentException("unknown action " + w[0]);
                class_3222 player = w[0].equals("console") ? null : player(w[0]);
                String command = String.join(" ", Arrays.copyOfRange(w, 1, w.length)).substring(1);
                dispatcher.execute(command, new class_2168(player, player == null ? 4 : player.permissionLevel, out));
            }
        }
    }

    /** An item entity enters the world; it stays on the ground unless a handler discarded it. */
    private void enter(class_1542 entity) {
        ground.add(entity);
        ServerEntityEvents.ENTITY_LOAD.handlers.forEach(callback -> callback.onLoad(entity, world));
        if (entity.removed) ground.remove(entity);
        out.println((entity.removed ? "despawned: " : "on the ground: ") + entity.method_6983());
    }

    private class_3222 player(String name) {
        return server.method_3760().method_14571().stream().filter(p -> p.method_5477().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown player " + name));
    }

    private static class_1792 item(String id) {
        if (!ITEMS.containsKey(id)) throw new IllegalArgumentException("unknown item " + id);
        return ITEMS.get(id);
    }

    private static class_1799 held(class_1657 player) {
        if (player.method_6047().method_7960()) throw new IllegalArgumentException("empty hand");
        return player.method_6047();
    }
}
