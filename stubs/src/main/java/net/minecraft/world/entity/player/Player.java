// Stand-in for the host's Player: a look, a main hand and a sneak key.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Player {

    private final Vec3 look;
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean shiftKeyDown;

    public Player(Vec3 look) {
        this.look = look;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        this.mainHand = stack;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * The host does this in its game mode and first lets the block react to the held item; this
     * stub skips that step.
     */
    public InteractionResult useItemOn(Level level, BlockHitResult hit) {
        if (!shiftKeyDown || mainHand == ItemStack.EMPTY) {
            InteractionResult result = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, this, hit);
            if (result != InteractionResult.PASS) return result;
        }
        return mainHand.getItem().useOn(new UseOnContext(level, this, hit));
    }
}
