// Stand-in for Forge's mod loader and the game server: loads the mod as Forge does and plays the game's part.
package net.minecraftforge.fml;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class StandInServer {
    private final Path configDir;
    private final List<Method> handlers = new ArrayList<>();
    private final List<ModConfig> configs = ModLoadingContext.get().configs;

    // The mod's classes are those beside META-INF/mods.toml
    public StandInServer(Path gameDir) throws Exception {
        configDir = gameDir.resolve("config");
        configs.clear();
        ClassLoader loader = getClass().getClassLoader();
        Path classes = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            for (Method method : type.isAnnotationPresent(Mod.EventBusSubscriber.class) ? type.getMethods() : new Method[0]) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    handlers.add(method);
                }
            }
            if (type.isAnnotationPresent(Mod.class)) {
                ModLoadingContext.get().activeModId = type.getAnnotation(Mod.class).value();
                type.getConstructor().newInstance();
            }
        }
        Files.createDirectories(configDir);
        loadConfigs(ModConfigEvent.Loading::new);
    }

    public void post(Object event) throws Exception {
        post(Bus.FORGE, event);
    }

    /**
     * Between START and END this stub only raises the tick count; in the game the player's own
     * update runs there.
     */
    public void tick(Player player) throws Exception {
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.f_19797_++;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    // The game carries neither the food data nor the persistent data over to the new player
    public Player respawn(Player player) throws Exception {
        post(new LivingDeathEvent(player));
        Player respawned = new Player(player.m_7755_().getString(), player.m_9236_());
        post(new PlayerEvent.Clone(respawned, player, true));
        post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }

    /**
     * Reloads only when called; Forge reloads when its file watcher sees the file change.
     */
    public void reloadConfigs() throws Exception {
        loadConfigs(ModConfigEvent.Reloading::new);
    }

    private void loadConfigs(Function<ModConfig, ModConfigEvent> event) throws Exception {
        for (ModConfig config : configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            post(Bus.MOD, event.apply(config));
        }
    }

    private void post(Bus bus, Object event) throws Exception {
        for (Method handler : handlers) {
            if (handler.getDeclaringClass().getAnnotation(Mod.EventBusSubscriber.class).bus() == bus
                && handler.getParameterTypes()[0].isInstance(event)) {
                handler.invoke(null, event);
            }
        }
    }
}
