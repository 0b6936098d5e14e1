/*
 * Drives the mod through StandInServer, which loads the mod's classes and the TOML config written
 * into a temporary game directory, then checks food level, saturation and exhaustion after
 * respawns, clones, ticks, config reloads and direct save and load calls. Each test writes its
 * config before it starts a server, because the server's constructor loads that file.
 */
package com.example.hungerpersistence;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HungerPersistenceTest {
    /**
     * Quoted because the section names contain spaces; keys written after a header belong to that
     * section.
     */
    private static final String SETTINGS = "[\"Hunger Persistence Settings\"]\n";
    private static final String LIMITS = "[\"Respawn Limits\"]\n";
    /**
     * Key of the entry the mod keeps in a player's persistent data.
     */
    private static final String KEY = "HungerPersistenceData";

    @TempDir
    Path gameDir;

    private StandInServer start(String config) throws Exception {
        writeConfig(config);
        return new StandInServer(gameDir);
    }

    private void writeConfig(String config) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // ForgeConfigSpec.load adds defaults for the keys this file lacks, so an empty string
        // gives all defaults.
        Files.writeString(gameDir.resolve("config/hungerpersistence-common.toml"), config);
    }

    private static Player player(int food, float saturation, float exhaustion) {
        Player player = new Player("Dev", new Level(false));
        player.m_36324_().m_38705_(food);
        player.m_36324_().m_38717_(saturation);
        player.m_36324_().m_150378_(exhaustion);
        return player;
    }

    private static void assertFood(Player player, int food, float saturation, float exhaustion) {
        assertEquals(food, player.m_36324_().m_38702_());
        assertEquals(saturation, player.m_36324_().m_38722_());
        assertEquals(exhaustion, player.m_36324_().m_150380_());
    }

    @Test
    void deathCloneAndRespawnCarryHungerToTheNewPlayerButOtherClonesDoNot() throws Exception {
        StandInServer server = start("");
        Player player = server.respawn(player(6, 3.5F, 1.25F));
        assertFood(player, 6, 3.5F, 1.25F);
        Player returned = new Player("Dev", new Level(false));
        // wasDeath is false here, and the test expects the new player to keep FoodData's defaults
        // of 20, 5 and 0.
        server.post(new PlayerEvent.Clone(returned, player, false));
        server.post(new PlayerEvent.PlayerRespawnEvent(returned));
        assertFood(returned, 20, 5F, 0F);
    }

    @Test
    void respawnKeepsToTheLimitsAndSwitchesInTheFileWithDefaultsForInvalidValues() throws Exception {
        StandInServer server = start(SETTINGS + "persistHunger = false\n" + LIMITS + "maxHunger = 25\nmaxSaturation = 2.0\n");
        // The test expects 25 to fail the range check and read as 20; with persistHunger off, food
        // comes back as that 20, saturation 4.5 is cut to 2, and exhaustion 1 is kept.
        assertEquals(20, Config.MAX_HUNGER_ON_RESPAWN.get());
        assertFood(server.respawn(player(3, 4.5F, 1F)), 20, 2F, 1F);
        server = start(SETTINGS + "persistSaturation = false\n" + LIMITS + "minHunger = 8\n");
        // With persistSaturation off, saturation stays at 5 and exhaustion at 0, while food 3 is
        // raised to the minimum of 8.
        assertFood(server.respawn(player(3, 4.5F, 1F)), 8, 5F, 0F);
    }

    @Test
    void reloadAppliesTheChangedFileToTheNextRespawn() throws Exception {
        StandInServer server = start("");
        writeConfig(LIMITS + "maxHunger = 4\n");
        // Rereads the changed file and posts Reloading, so the next respawn caps food 6 to 4.
        server.reloadConfigs();
        assertFood(server.respawn(player(6, 3.5F, 0F)), 4, 3.5F, 0F);
    }

    @Test
    void tickSavesAtTheEndOfEachHundredthTickOnTheServerSideOnly() throws Exception {
        StandInServer server = start("");
        Player player = player(6, 3.5F, 0F);
        Player client = new Player("Dev", new Level(true));
        for (int tick = 1; tick <= 100; tick++) {
            // Checked before each tick, so this proves that ticks 1 to 99 save nothing.
            assertFalse(player.getPersistentData().m_128441_(KEY));
            server.tick(player);
            server.tick(client);
        }
        player.m_36324_().m_38705_(2);
        server.tick(player);
        // Food is now 2, but the entry still holds 6: it was written at the end of tick 100, and
        // tick 101 did not rewrite it.
        assertEquals(6, player.getPersistentData().m_128469_(KEY).m_128451_("foodLevel"));
        server.post(new LivingDeathEvent(client));
        // The client-side player never gets the entry, neither from ticking nor from dying.
        assertFalse(client.getPersistentData().m_128441_(KEY));
    }

    @Test
    void playerDataHandlerLoadsWhatItSavedWithinTheLimits() throws Exception {
        start(LIMITS + "maxHunger = 5\n");
        Player player = player(9, 2.5F, 0.5F);
        CompoundTag tag = new CompoundTag();
        PlayerDataHandler.saveHungerData(player, tag);
        Player other = new Player("Dev", new Level(false));
        PlayerDataHandler.loadHungerData(other, tag);
        assertFood(other, 5, 2.5F, 0.5F);
        // Without the tag it reads the player's persistent data
        player.m_36324_().m_38705_(1);
        // The empty tag lacks the entry, and the test expects the saved 9, still capped to 5, to
        // replace the food level of 1.
        PlayerDataHandler.loadHungerData(player, new CompoundTag());
        assertFood(player, 5, 2.5F, 0.5F);
    }
}
