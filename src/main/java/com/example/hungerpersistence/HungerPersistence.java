/*
 * Mod entry point: its constructor registers the COMMON config spec under the file name
 * hungerpersistence-common.toml, and its MOD_ID and LOGGER are used by the other classes for event
 * filtering and logging.
 */
package com.example.hungerpersistence;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(HungerPersistence.MOD_ID)
public class HungerPersistence {
    public static final String MOD_ID = "hungerpersistence";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    
    public HungerPersistence() {
        // Register configuration
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "hungerpersistence-common.toml");
        LOGGER.info("Hunger Persistence mod initialized!");
    }
}
