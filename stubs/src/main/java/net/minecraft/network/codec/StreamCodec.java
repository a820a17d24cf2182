// Stand-in for Minecraft 26.1's StreamCodec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
   V decode(B buffer);

   /**
    * Writes nothing and always decodes the given value.
    */
   static <B, V> StreamCodec<B, V> unit(V value) {
      return buffer -> value;
   }
}
