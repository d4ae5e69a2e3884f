// Stand-in for the host's ScheduledTickAccess.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
