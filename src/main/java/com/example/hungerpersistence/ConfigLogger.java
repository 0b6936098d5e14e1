/*
 * Logs to the mod's logger when its config file is loaded and when it is reloaded, and on reload
 * prints every current setting so a changed file can be checked in the log.
 */
package com.example.hungerpersistence;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Registered on the mod event bus, which is where config loading and reloading events are posted.
 */
@Mod.EventBusSubscriber(modid = HungerPersistence.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigLogger {
    
    @SubscribeEvent
    public static void onConfigLoaded(final ModConfigEvent.Loading event) {
        // Configs with any other mod id are ignored.
        if (event.getConfig().getModId().equals(HungerPersistence.MOD_ID)) {
            HungerPersistence.LOGGER.info("Hunger Persistence config loaded!");
        }
    }
    
    @SubscribeEvent
    public static void onConfigReloaded(final ModConfigEvent.Reloading event) {
        if (event.getConfig().getModId().equals(HungerPersistence.MOD_ID)) {
            HungerPersistence.LOGGER.info("Hunger Persistence config reloaded!");
            // The values are read with get() at reload time, so they show what the restore code
            // will now use.
            HungerPersistence.LOGGER.info("Config: persistHunger={}, persistSaturation={}", 
                Config.PERSIST_HUNGER.get(), Config.PERSIST_SATURATION.get());
            HungerPersistence.LOGGER.info("Limits: Hunger[{}-{}], Saturation[{}-{}]", 
                Config.MIN_HUNGER_ON_RESPAWN.get(), Config.MAX_HUNGER_ON_RESPAWN.get(),
                Config.MIN_SATURATION_ON_RESPAWN.get(), Config.MAX_SATURATION_ON_RESPAWN.get());
        }
    }
}
