// Stand-in for Fabric Loader: a javaagent that reads each fabric.mod.json on the class path, hands the
// mixin configs it names (client ones too: the game here is a client with its integrated server) to the
// real Mixin, weaves every class as it loads, and calls the `main` entrypoints once when the game starts.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader {
   private static List<String> mainEntrypoints;

   private StandInLoader() {
   }

   public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
      MixinBootstrap.init();
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
      List<String> entrypoints = new ArrayList<>();
      for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
         JsonObject mod;
         try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
         }
         if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("main")) {
            mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(entry -> entrypoints.add(entry.getAsString()));
         }
         if (mod.has("mixins")) {
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
               Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
         }
      }
      mainEntrypoints = entrypoints;
      // Mixin starts in its PREINIT phase and applies the configs of the DEFAULT phase only once there.
      Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      gotoPhase.setAccessible(true);
      gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
      gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
      instrumentation.addTransformer(new MixinTransformer());
   }

   /**
    * The game's bootstrap calls this once.
    */
   public static void startGame() {
      if (mainEntrypoints == null) {
         throw new IllegalStateException("Start the game with the stubs jar as -javaagent");
      }
      for (String entrypoint : mainEntrypoints) {
         try {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start entrypoint " + entrypoint, e);
         }
      }
   }

   private static final class MixinTransformer implements ClassFileTransformer {
      @Override
      public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
         if (loader == null || name == null || redefined != null) {
            return null;
         }
         String className = name.replace('/', '.');
         try {
            return StandInMixinService.transformer().transformClassBytes(className, className, bytes);
         } catch (Throwable failure) {
            // The JVM would swallow this and load the class unwoven; broken bytes make the class fail to load instead.
            System.err.println("Mixin failed on " + className + ": " + failure);
            failure.printStackTrace();
            return new byte[] {0};
         }
      }
   }
}
