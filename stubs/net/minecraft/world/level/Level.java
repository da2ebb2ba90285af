// Stand-in for Minecraft's Level: its game time, in ticks.
package net.minecraft.world.level;

public final class Level {
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
