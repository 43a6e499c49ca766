// Stand-in for Minecraft 1.20.1's EntityModel: a plain holder; the stand-in does not render.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
