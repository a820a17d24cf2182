// Stand-in for Minecraft 26.1's MinecraftServer: builds its registries, recipes and advancements from the
// data on the class path, and ticks an overworld and a nether (which has no weather).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class MinecraftServer {
   private final RegistryAccess registryAccess;
   private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
   private final PlayerList playerList = new PlayerList();
   private final ServerAdvancementManager advancements;
   private final RecipeManager recipeManager;

   public MinecraftServer() {
      Bootstrap.bootStrap();
      Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
      ResourceManager.listResources("data", "enchantment/", ".json")
         .forEach((id, url) -> Registry.register(enchantments, id, new Enchantment(ResourceManager.readJson(url))));
      // Only the enchantment registry is held, so lookupOrThrow with any other registry key throws
      // here, while Minecraft's server holds all of its registries.
      registryAccess = new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments));
      levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
      // Only these two levels exist; Minecraft's server also builds the End.
      levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
      advancements = new ServerAdvancementManager();
      recipeManager = new RecipeManager();
   }

   public RegistryAccess registryAccess() {
      return registryAccess;
   }

   public ServerLevel overworld() {
      return levels.get(Level.OVERWORLD);
   }

   public ServerLevel getLevel(ResourceKey<Level> dimension) {
      return levels.get(dimension);
   }

   public PlayerList getPlayerList() {
      return playerList;
   }

   public ServerAdvancementManager getAdvancements() {
      return advancements;
   }

   public RecipeManager getRecipeManager() {
      return recipeManager;
   }

   public void tickServer() {
      levels.values().forEach(Level::tick);
   }
}
