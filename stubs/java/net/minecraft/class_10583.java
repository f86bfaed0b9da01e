// Stand-in for Minecraft's LazyEntityReference: a reference to an entity.
package net.minecraft;

public record class_10583<T>(T entity) { }
