package com.example.hungerpersistence;

import java.nio.file.Path;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StandInServer;

// Plays the host's part: a player with the given food level and saturation lives 100 ticks, dies and respawns
public class Example {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Path.of(""));
        Player player = new Player("Dev", new Level(false));
        // args[0] is the food level and args[1] the saturation.
        player.m_36324_().m_38705_(Integer.parseInt(args[0]));
        player.m_36324_().m_38717_(Float.parseFloat(args[1]));
        // Runs 100 ticks so the periodic save happens before the player dies.
        for (int tick = 0; tick < 100; tick++) {
            server.tick(player);
        }
        Player respawned = server.respawn(player);
        System.out.println("Respawned with food " + respawned.m_36324_().m_38702_()
            + ", saturation " + respawned.m_36324_().m_38722_());
    }
}
