// Stand-in for Minecraft 26.1's StatType: a kind of statistic, one per value.
package net.minecraft.stats;

public record StatType<T>(String name) {
   public Stat<T> get(T value) {
      return new Stat<>(this, value);
   }
}
