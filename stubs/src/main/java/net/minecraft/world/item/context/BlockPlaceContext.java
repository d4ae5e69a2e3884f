// Stand-in for the host's BlockPlaceContext: the place next to the clicked face.
package net.minecraft.world.item.context;

import java.util.Arrays;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {

    /**
     * Always offsets by the clicked face; the host keeps the clicked block itself when it is
     * replaceable.
     */
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(),
                new BlockHitResult(context.getClickedPos().relative(context.getClickedFace()), context.getClickedFace()));
    }

    public Direction getHorizontalDirection() {
        return Arrays.stream(getNearestLookingDirections()).filter(d -> !d.getAxis().isVertical()).findFirst().orElseThrow();
    }

    public Direction[] getNearestLookingDirections() {
        return Direction.orderedByNearest(getPlayer().getLookAngle());
    }
}
