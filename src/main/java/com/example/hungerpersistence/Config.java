/*
 * Builds the Forge config spec once, in a static initializer, with two sections: two flags that
 * choose whether food level and saturation carry over a death, and four bounds that restored
 * values are clamped to. The value handles are read with get() by the logger and both restore
 * paths, and SPEC is what the mod constructor registers.
 */
package com.example.hungerpersistence;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Config {
    public static final ForgeConfigSpec SPEC;
    
    public static final ForgeConfigSpec.IntValue MIN_HUNGER_ON_RESPAWN;
    public static final ForgeConfigSpec.IntValue MAX_HUNGER_ON_RESPAWN;
    public static final ForgeConfigSpec.DoubleValue MIN_SATURATION_ON_RESPAWN;
    public static final ForgeConfigSpec.DoubleValue MAX_SATURATION_ON_RESPAWN;
    public static final ForgeConfigSpec.BooleanValue PERSIST_HUNGER;
    public static final ForgeConfigSpec.BooleanValue PERSIST_SATURATION;
    
    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        
        builder.push("Hunger Persistence Settings");
        // Both flags default to true, so with an untouched config file both values are restored.
        PERSIST_HUNGER = builder
            .comment("Enable hunger persistence across deaths")
            .define("persistHunger", true);
        PERSIST_SATURATION = builder
            .comment("Enable saturation persistence across deaths")
            .define("persistSaturation", true);
        builder.pop();
        
        builder.push("Respawn Limits");
        // Hunger bounds accept 0 to 20 and default to that full span, so by default a saved food
        // level in that range is restored unchanged.
        MIN_HUNGER_ON_RESPAWN = builder
            .comment("Minimum hunger value on respawn (0-20)")
            .defineInRange("minHunger", 0, 0, 20);
        MAX_HUNGER_ON_RESPAWN = builder
            .comment("Maximum hunger value on respawn (0-20)")
            .defineInRange("maxHunger", 20, 0, 20);
        // Saturation bounds accept 0.0 to 100.0, but the default maximum is 20.0, so a saved
        // saturation of 25.0 comes back as 20.0.
        MIN_SATURATION_ON_RESPAWN = builder
            .comment("Minimum saturation value on respawn")
            .defineInRange("minSaturation", 0.0, 0.0, 100.0);
        MAX_SATURATION_ON_RESPAWN = builder
            .comment("Maximum saturation value on respawn")
            .defineInRange("maxSaturation", 20.0, 0.0, 100.0);
        builder.pop();
        
        // The spec is built only after every value above is defined, so all six settings are in
        // it.
        SPEC = builder.build();
    }
}
