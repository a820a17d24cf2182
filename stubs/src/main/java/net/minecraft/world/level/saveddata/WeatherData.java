// Stand-in for Minecraft 26.1's WeatherData: a level's saved weather timers and flags.
package net.minecraft.world.level.saveddata;

public class WeatherData {
   private int clearWeatherTime;
   private int rainTime;
   private int thunderTime;
   private boolean raining;
   private boolean thundering;

   public int getClearWeatherTime() {
      return clearWeatherTime;
   }

   public void setClearWeatherTime(int clearWeatherTime) {
      this.clearWeatherTime = clearWeatherTime;
   }

   public int getRainTime() {
      return rainTime;
   }

   public void setRainTime(int rainTime) {
      this.rainTime = rainTime;
   }

   public int getThunderTime() {
      return thunderTime;
   }

   public void setThunderTime(int thunderTime) {
      this.thunderTime = thunderTime;
   }

   public boolean isRaining() {
      return raining;
   }

   public void setRaining(boolean raining) {
      this.raining = raining;
   }

   public boolean isThundering() {
      return thundering;
   }

   public void setThundering(boolean thundering) {
      this.thundering = thundering;
   }
}
