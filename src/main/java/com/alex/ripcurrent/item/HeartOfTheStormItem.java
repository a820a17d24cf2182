/*
 * An item that, when used on the server, forces a full thunderstorm and then goes on a long
 * cooldown. The client side only reports success. The server first refuses if the stack is cooling
 * down. It then picks a level that can have weather and rewrites that level's weather data and
 * current rain and thunder levels. Next it tells clients through game-event packets and plays
 * thunder at the user's position. Only after that does it start the cooldown and count the use
 * statistic.
 */
package com.alex.ripcurrent.item;

import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.WeatherData;

public final class HeartOfTheStormItem extends Item {
    /**
     * 6 × 1600 = 9600 ticks, about eight minutes at 20 ticks per second. It is used for both the
     * rain timer and the thunder timer.
     */
    private static final int STORM_DURATION_TICKS = 6 * 1600;
    /**
     * 28800 ticks is 24 minutes at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 28800;

    public HeartOfTheStormItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client does no weather work here; every effect happens in the server branch below.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // While the stack is cooling down, use fails with no storm, sound, cooldown reset or
        // statistic.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // Past the client-side check, the player is treated as a ServerPlayer.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // Dimensions that cannot have weather redirect the storm to the overworld. The thunder
        // sound still plays in the player's own level.
        ServerLevel weatherLevel = serverPlayer.level().canHaveWeather()
            ? serverPlayer.level()
            : serverPlayer.level().getServer().overworld();
        startThunderstorm(weatherLevel);
        serverPlayer.level().playSound(
            null,
            serverPlayer.blockPosition(),
            SoundEvents.LIGHTNING_BOLT_THUNDER,
            SoundSource.WEATHER,
            5.0F,
            1.0F
        );
        serverPlayer.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
        serverPlayer.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS_SERVER;
    }

    private static void startThunderstorm(ServerLevel level) {
        WeatherData weatherData = level.getWeatherData();
        // Zeroing the clear-weather timer keeps it from holding off the forced rain and thunder.
        weatherData.setClearWeatherTime(0);
        weatherData.setRainTime(STORM_DURATION_TICKS);
        weatherData.setThunderTime(STORM_DURATION_TICKS);
        weatherData.setRaining(true);
        weatherData.setThundering(true);
        // The current rain and thunder levels are set straight to full, so the storm is at full
        // strength at once.
        level.setRainLevel(1.0F);
        level.setThunderLevel(1.0F);

        // START_RAINING goes to every player on the server. The two level-change packets below go
        // only to players in this level's dimension.
        level.getServer().getPlayerList().broadcastAll(
            new ClientboundGameEventPacket(ClientboundGameEventPacket.START_RAINING, 0.0F)
        );
        level.getServer().getPlayerList().broadcastAll(
            new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 1.0F),
            level.dimension()
        );
        level.getServer().getPlayerList().broadcastAll(
            new ClientboundGameEventPacket(ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE, 1.0F),
            level.dimension()
        );
    }
}
