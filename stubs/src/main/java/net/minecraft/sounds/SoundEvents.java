// Stand-in for Minecraft 26.1's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
   /**
    * Not registered in a sound registry, unlike the game.
    */
   public static final SoundEvent LIGHTNING_BOLT_THUNDER = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("entity.lightning_bolt.thunder"));
   public static final SoundEvent LIGHTNING_BOLT_IMPACT = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("entity.lightning_bolt.impact"));

   private SoundEvents() {
   }
}
