/*
 * Saves a player's FoodData values into a named compound tag and restores them later with the
 * configured bounds and flags applied. Saving writes the tag both to a caller-supplied tag and to
 * the player's persistent data, and loading prefers the caller's tag, falling back to the
 * persistent data. Both public load paths end in one private routine, so clamping and flag checks
 * live in one place.
 */
package com.example.hungerpersistence;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

public class PlayerDataHandler {
    private static final String PERSISTENCE_KEY = "HungerPersistenceData";
    
    public static void saveHungerData(Player player, CompoundTag persistentTag) {
        FoodData foodData = player.m_36324_();
        CompoundTag hungerData = new CompoundTag();
        
        // Save current hunger values
        hungerData.m_128405_("foodLevel", foodData.m_38702_());
        hungerData.m_128350_("saturationLevel", foodData.m_38722_());
        hungerData.m_128350_("exhaustionLevel", foodData.m_150380_());
        
        // The caller's tag gets this instance, while the player's persistent data below gets the
        // result of m_6426_ on it.
        persistentTag.m_128365_(PERSISTENCE_KEY, hungerData);
        
        // Also save to player's persistent data
        CompoundTag playerTag = player.getPersistentData();
        playerTag.m_128365_(PERSISTENCE_KEY, hungerData.m_6426_());
        
        HungerPersistence.LOGGER.debug("Saved hunger data: Food={}, Saturation={}", 
            foodData.m_38702_(), foodData.m_38722_());
    }
    
    public static void loadHungerData(Player player, CompoundTag persistentTag) {
        // If neither tag has the key, the player's food values are left as they are.
        if (persistentTag.m_128441_(PERSISTENCE_KEY)) {
            CompoundTag hungerData = persistentTag.m_128469_(PERSISTENCE_KEY);
            loadHungerDataFromTag(player, hungerData);
        } else {
            // Check persistent data
            CompoundTag playerData = player.getPersistentData();
            if (playerData.m_128441_(PERSISTENCE_KEY)) {
                CompoundTag hungerData = playerData.m_128469_(PERSISTENCE_KEY);
                loadHungerDataFromTag(player, hungerData);
            }
        }
    }
    
    public static void loadHungerDataFromPersistent(Player player, CompoundTag hungerData) {
        loadHungerDataFromTag(player, hungerData);
    }
    
    private static void loadHungerDataFromTag(Player player, CompoundTag hungerData) {
        FoodData foodData = player.m_36324_();
        
        int savedFoodLevel = hungerData.m_128451_("foodLevel");
        float savedSaturationLevel = hungerData.m_128457_("saturationLevel");
        float savedExhaustionLevel = hungerData.m_128457_("exhaustionLevel");
        
        // Apply configured limits
        int newFoodLevel = clamp(savedFoodLevel, Config.MIN_HUNGER_ON_RESPAWN.get(), Config.MAX_HUNGER_ON_RESPAWN.get());
        // Saturation is clamped as a double against the double config values, then narrowed back
        // to float.
        float newSaturationLevel = (float) clamp(savedSaturationLevel, Config.MIN_SATURATION_ON_RESPAWN.get(), Config.MAX_SATURATION_ON_RESPAWN.get());
        
        // Apply if persistence is enabled
        if (Config.PERSIST_HUNGER.get()) {
            foodData.m_38705_(newFoodLevel);
        }
        
        if (Config.PERSIST_SATURATION.get()) {
            foodData.m_38717_(newSaturationLevel);
            // Exhaustion is not clamped and is restored only when saturation persistence is on.
            foodData.m_150378_(savedExhaustionLevel);
        }
        
        HungerPersistence.LOGGER.debug("Loaded hunger data: Food={}, Saturation={}", 
            newFoodLevel, newSaturationLevel);
    }
    
    /**
     * If min exceeds max the result is max, since the outer Math.min is applied last.
     */
    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
    
    private static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
