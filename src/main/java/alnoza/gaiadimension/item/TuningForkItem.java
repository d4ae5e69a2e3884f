package alnoza.gaiadimension.item;

import alnoza.gaiadimension.block.blockentity.magnetism.MagnetInput;
import alnoza.gaiadimension.block.blockentity.magnetism.MagnetOutput;
import alnoza.gaiadimension.block.blockentity.magnetism.MagneticBlockEntity;
import alnoza.gaiadimension.registry.registration.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Links magnetic blocks: the first click picks the sender, the second the receiver. A sneak-click
 * clears the clicked block's links.
 */
public class TuningForkItem extends Item {

    public TuningForkItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof MagneticBlockEntity magnet)) return InteractionResult.PASS;
        ItemStack stack = context.getItemInHand();
        // The pending sender is taken off the fork whatever this click does.
        BlockPos source = stack.remove(ModDataComponents.LINK_SOURCE.get());
        if (context.getPlayer().isShiftKeyDown()) {
            magnet.clearConnections();
            return InteractionResult.SUCCESS;
        }
        if (source == null) {
            if (!(magnet instanceof MagnetOutput)) return InteractionResult.FAIL;
            stack.set(ModDataComponents.LINK_SOURCE.get(), pos);
            return InteractionResult.SUCCESS;
        }
        if (source.equals(pos) || !(magnet instanceof MagnetInput input)
                || !(level.getBlockEntity(source) instanceof MagneticBlockEntity sender) || !(sender instanceof MagnetOutput output)) {
            return InteractionResult.FAIL;
        }
        sender.recheckConnections();
        magnet.recheckConnections();
        // The receiver is asked first: a sender may accept an output it already holds, and undoing
        // that would break the link. A refused output undoes the input, so neither side is left half-linked.
        if (!input.connectInput(source)) return InteractionResult.FAIL;
        if (output.connectOutput(pos)) return InteractionResult.SUCCESS;
        input.disconnectInput(source);
        return InteractionResult.FAIL;
    }
}
