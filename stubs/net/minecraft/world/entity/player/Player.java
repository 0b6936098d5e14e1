// Stand-in for Minecraft's Player: name, level, tick count, food data and Forge's persistent data.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int f_19797_;
    private final String name;
    private final Level level;
    private final FoodData foodData = new FoodData();
    private final CompoundTag persistentData = new CompoundTag();

    public Player(String name, Level level) {
        this.name = name;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public Component m_7755_() {
        return () -> name;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
