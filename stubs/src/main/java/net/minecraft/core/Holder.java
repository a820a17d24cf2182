// Stand-in for Minecraft 26.1's Holder: a registry entry with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
   T value();

   boolean is(ResourceKey<T> key);

   final class Reference<T> implements Holder<T> {
      private final ResourceKey<T> key;
      private final T value;

      Reference(ResourceKey<T> key, T value) {
         this.key = key;
         this.value = value;
      }

      public ResourceKey<T> key() {
         return key;
      }

      @Override
      public T value() {
         return value;
      }

      @Override
      public boolean is(ResourceKey<T> key) {
         return this.key.equals(key);
      }

      @Override
      public String toString() {
         // Gives only namespace:path, whereas Minecraft's Reference prints its key and value in
         // braces.
         return key.identifier().toString();
      }
   }
}
