// Stand-in for Minecraft 26.1's RegistryAccess: the registries a server built from data.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
   private final Map<ResourceKey<?>, Registry<?>> registries;

   public RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
      this.registries = registries;
   }

   @SuppressWarnings("unchecked")
   public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
      Registry<?> registry = registries.get(key);
      if (registry == null) {
         throw new IllegalStateException("Missing registry: " + key.identifier());
      }
      return (Registry<E>) registry;
   }
}
