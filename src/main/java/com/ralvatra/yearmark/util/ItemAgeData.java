/*
 * Stores an item's age mark as data components on the stack itself. One component is a Mark
 * holding the creator and the creation year; the other is a presence-only cleared flag. setData
 * and setCleared each remove the other component when writing their own. migrateLegacy moves old
 * custom-data entries into these components, and the event and command code call it before
 * reading. init must register both component types before any stack uses them.
 */
package com.ralvatra.yearmark.util;

import static com.ralvatra.yearmark.YearMarkMod.MOD_ID;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3902;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9279;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/**
 * Per-item age data, stored on the stack itself via data components.
 */
public final class ItemAgeData {
    /** Creator + creation year, written together as one component. */
    public record Mark(String creator, long year) {
        /**
         * Saved as a map with required creator and year fields.
         */
        public static final Codec<Mark> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("creator").forGetter(Mark::creator),
                Codec.LONG.fieldOf("year").forGetter(Mark::year)
        ).apply(i, Mark::new));

        /**
         * Network form writes the creator first, then the year, through the two given codecs.
         */
        public static final class_9139<ByteBuf, Mark> STREAM_CODEC = class_9139.method_56435(
                class_9135.field_48554, Mark::creator,
                class_9135.field_48551, Mark::year,
                Mark::new
        );
    }

    /** The mark — present on every tagged item. */
    public static final class_9331<Mark> MARK = class_9331.<Mark>method_57873()
            .method_57881(Mark.CODEC)
            .method_57882(Mark.STREAM_CODEC)
            .method_57880();

    /** Presence-only flag: an item that was cleared and is unclaimed until picked up. */
    public static final class_9331<class_3902> CLEARED = class_9331.<class_3902>method_57873()
            .method_57881(class_3902.field_51563)
            .method_57882(class_9139.method_56431(class_3902.field_17274))
            .method_57880();

    // Legacy CUSTOM_DATA keys, migrated on access.
    private static final String LEGACY_ROOT = "YearMarkData";
    private static final String LEGACY_CLEARED = "YearMarkCleared";

    private ItemAgeData() {
    }

    /** Registers the component types. Must be called during common init. */
    public static void init() {
        // Both types are registered under the mod namespace, as "mark" and "cleared".
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655(MOD_ID, "mark"), MARK);
        class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655(MOD_ID, "cleared"), CLEARED);
    }

    public static boolean hasData(class_1799 stack) {
        // A null or empty stack reports false.
        return stack != null && !stack.method_7960() && stack.method_57826(MARK);
    }

    public static String getCreator(class_1799 stack) {
        Mark mark = stack == null ? null : stack.method_58694(MARK);
        // Without a mark the creator reads "", and getCreationYear below reads 0.
        return mark == null ? "" : mark.creator();
    }

    public static long getCreationYear(class_1799 stack) {
        Mark mark = stack == null ? null : stack.method_58694(MARK);
        return mark == null ? 0L : mark.year();
    }

    /** Stamps the item with creator and year. Claiming clears any cleared flag. */
    public static void setData(class_1799 stack, String creator, long creationYear) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // Removing the flag first means a claimed item ends with only the mark.
        stack.method_57381(CLEARED);
        stack.method_57379(MARK, new Mark(creator, creationYear));
    }

    public static boolean isCleared(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_57826(CLEARED);
    }

    /** Clear as if new: drop age/creator data, leaving a claimable item. */
    public static void setCleared(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // With the mark gone, hasData is false. The next onPickup removes the flag and tags the
        // stack again.
        stack.method_57381(MARK);
        stack.method_57379(CLEARED, class_3902.field_17274);
    }

    public static void removeCleared(class_1799 stack) {
        if (stack != null && !stack.method_7960()) {
            stack.method_57381(CLEARED);
        }
    }

    /** Migrates legacy CUSTOM_DATA tags into components. Idempotent. */
    public static void migrateLegacy(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // A stack without custom data has nothing to migrate.
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) {
            return;
        }

        class_2487 tag = customData.method_57461();
        boolean changed = false;

        if (tag.method_10545(LEGACY_ROOT)) {
            class_2487 root = tag.method_68568(LEGACY_ROOT);
            // An existing mark wins, but the legacy root is still removed. Missing legacy keys
            // default to "" and 0.
            if (!stack.method_57826(MARK)) {
                stack.method_57379(MARK, new Mark(root.method_68564("Creator", ""), root.method_68080("CreationYear", 0L)));
            }
            tag.method_10551(LEGACY_ROOT);
            changed = true;
        }
        if (tag.method_10545(LEGACY_CLEARED)) {
            // Only a true legacy flag clears the stack, which also drops a mark migrated just
            // above. A false entry is simply removed.
            if (tag.method_68566(LEGACY_CLEARED, false)) {
                setCleared(stack);
            }
            tag.method_10551(LEGACY_CLEARED);
            changed = true;
        }

        // Nothing is written unless a legacy key was removed. An empty remainder removes the
        // custom-data component entirely. A second call finds no legacy keys and changes nothing.
        if (changed) {
            if (tag.method_33133()) {
                stack.method_57381(class_9334.field_49628);
            } else {
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            }
        }
    }
}
