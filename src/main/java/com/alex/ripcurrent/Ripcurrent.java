/*
 * Fabric mod entry point: on initialization it registers the mod's items first, then its recipe
 * serializers, each exactly once.
 */
package com.alex.ripcurrent;

import com.alex.ripcurrent.item.RipcurrentItems;
import com.alex.ripcurrent.recipe.RipcurrentRecipeSerializers;

import net.fabricmc.api.ModInitializer;

public final class Ripcurrent implements ModInitializer {
   public static final String MOD_ID = "ripcurrent";

   @Override
   public void onInitialize() {
      RipcurrentItems.register();
      RipcurrentRecipeSerializers.register();
   }
}
