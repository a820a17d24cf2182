// Stand-in for DataFixerUpper's MapCodec: decodes a value from the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

public abstract class MapCodec<A> {
   public abstract A decode(JsonObject input);

   /**
    * A codec with no fields: every decode makes a new value from the supplier.
    */
   public static <A> MapCodec<A> unit(Supplier<A> value) {
      return new MapCodec<>() {
         @Override
         public A decode(JsonObject input) {
            return value.get();
         }
      };
   }
}
