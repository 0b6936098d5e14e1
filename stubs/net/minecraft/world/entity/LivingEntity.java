// Stand-in for Minecraft's LivingEntity, the type a death event names.
package net.minecraft.world.entity;

public class LivingEntity {
}
