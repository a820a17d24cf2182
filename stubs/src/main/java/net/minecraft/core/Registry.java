// Stand-in for Minecraft 26.1's Registry: values by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
   private final ResourceKey<? extends Registry<T>> key;
   private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();

   public Registry(ResourceKey<? extends Registry<T>> key) {
      this.key = key;
   }

   public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
      return register(registry, ResourceKey.create(registry.key, id), value);
   }

   public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
      if (registry.byId.putIfAbsent(key.identifier(), new Holder.Reference<>(key, value)) != null) {
         throw new IllegalStateException("Duplicate registration of " + key.identifier());
      }
      return value;
   }

   public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
      return Optional.ofNullable(byId.get(key.identifier()));
   }

   public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
      return get(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key.identifier() + ": " + key.identifier()));
   }

   /**
    * An unknown id gives null here even in the item registry, where Minecraft's defaulted item
    * registry gives air instead.
    */
   public T getValue(Identifier id) {
      Holder.Reference<T> holder = byId.get(id);
      return holder == null ? null : holder.value();
   }

   public Identifier getKey(T value) {
      return byId.values().stream().filter(holder -> holder.value() == value).map(holder -> holder.key().identifier()).findFirst().orElse(null);
   }
}
