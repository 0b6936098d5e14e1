/*
 * Keeps a snapshot of each player's FoodData values in the player's persistent data and puts them
 * back after a death. The snapshot is written at the end of every player tick whose counter is a
 * multiple of 100 and again when the player dies; on a death clone it is placed on the new player
 * entity, and the respawn handler reads it from there, clamps it to the configured bounds and
 * applies the values whose flags are set. Each handler acts only when m_9236_().m_5776_() is
 * false.
 */
package com.example.hungerpersistence.event;

import com.example.hungerpersistence.Config;
import com.example.hungerpersistence.HungerPersistence;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerEvents {
    
    /**
     * Same key string as PlayerDataHandler uses, so both classes read and overwrite the same entry
     * in the player's persistent data.
     */
    private static final String HUNGER_DATA_KEY = "HungerPersistenceData";
    
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!player.m_9236_().m_5776_()) {
                // Saving here records the values at the time of this event, replacing the snapshot
                // from the last 100-tick save.
                saveHungerToPersistentData(player);
                HungerPersistence.LOGGER.info("Saved hunger data on death for {}: {} food, {} saturation", 
                    player.m_7755_().getString(), 
                    player.m_36324_().m_38702_(),
                    player.m_36324_().m_38722_());
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_()) {
            restoreHungerFromPersistentData(player);
        }
    }
    
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only death clones are handled; other clones leave the new player's persistent data as
        // the event finds it.
        if (event.isWasDeath() && !event.getEntity().m_9236_().m_5776_()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getEntity();
            
            // Copy the hunger data from the original player's persistent data
            CompoundTag originalData = original.getPersistentData();
            if (originalData.m_128441_(HUNGER_DATA_KEY)) {
                CompoundTag hungerData = originalData.m_128469_(HUNGER_DATA_KEY);
                // The new entity gets m_6426_ of the old tag; the respawn handler looks only in
                // the new player's persistent data, so the key has to be placed there.
                newPlayer.getPersistentData().m_128365_(HUNGER_DATA_KEY, hungerData.m_6426_());
                HungerPersistence.LOGGER.info("Cloned hunger data for player: {}", newPlayer.m_7755_().getString());
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Requiring phase END and a counter divisible by 100 means saves happen on ticks 0, 100,
        // 200 and so on, once each, since a tick posts both phases.
        if (event.phase == TickEvent.Phase.END && event.player.f_19797_ % 100 == 0) {
            // Save hunger data every 100 ticks
            if (!event.player.m_9236_().m_5776_()) {
                saveHungerToPersistentData(event.player);
            }
        }
    }
    
    private static void saveHungerToPersistentData(Player player) {
        if (player != null) {
            FoodData foodData = player.m_36324_();
            CompoundTag hungerData = new CompoundTag();
            
            hungerData.m_128405_("foodLevel", foodData.m_38702_());
            hungerData.m_128350_("saturationLevel", foodData.m_38722_());
            hungerData.m_128350_("exhaustionLevel", foodData.m_150380_());
            
            // Overwrites any earlier entry under the key, so only the newest snapshot is kept.
            player.getPersistentData().m_128365_(HUNGER_DATA_KEY, hungerData);
        }
    }
    
    private static void restoreHungerFromPersistentData(Player player) {
        if (player != null) {
            CompoundTag persistentData = player.getPersistentData();
            if (persistentData.m_128441_(HUNGER_DATA_KEY)) {
                CompoundTag hungerData = persistentData.m_128469_(HUNGER_DATA_KEY);
                
                int savedFoodLevel = hungerData.m_128451_("foodLevel");
                float savedSaturationLevel = hungerData.m_128457_("saturationLevel");
                float savedExhaustionLevel = hungerData.m_128457_("exhaustionLevel");
                
                // Apply configured limits
                int newFoodLevel = clamp(savedFoodLevel, Config.MIN_HUNGER_ON_RESPAWN.get(), Config.MAX_HUNGER_ON_RESPAWN.get());
                float newSaturationLevel = (float) clamp(savedSaturationLevel, Config.MIN_SATURATION_ON_RESPAWN.get(), Config.MAX_SATURATION_ON_RESPAWN.get());
                
                // Restore only the values whose persistence is enabled
                FoodData foodData = player.m_36324_();
                if (Config.PERSIST_HUNGER.get()) {
                    foodData.m_38705_(newFoodLevel);
                }
                if (Config.PERSIST_SATURATION.get()) {
                    foodData.m_38717_(newSaturationLevel);
                    // Exhaustion bypasses the bounds and follows the saturation flag, not the
                    // hunger flag.
                    foodData.m_150378_(savedExhaustionLevel);
                }
                
                HungerPersistence.LOGGER.info("Restored hunger for {}: {} food, {} saturation", 
                    player.m_7755_().getString(), newFoodLevel, newSaturationLevel);
            } else {
                HungerPersistence.LOGGER.info("No saved hunger data found for {}", player.m_7755_().getString());
            }
        }
    }
    
    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
    
    /**
     * If a minimum bound exceeds its maximum, the result is the maximum.
     */
    private static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
