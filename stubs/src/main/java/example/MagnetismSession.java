// Example: does the host's part for one short session with the magnetism blocks, through the stand-in, and prints what the blocks report.
package example;

import alnoza.gaiadimension.GaiaDimension;
import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModItems;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.DeferredItem;

public class MagnetismSession {

    private final Level server = new Level(false);
    private final Level client = new Level(true);
    /**
     * Minecraft's Player has no constructor that takes only a position.
     */
    private final Player player = new Player(new Vec3(1.0D, -0.3D, 0.2D));
    private final ItemStack fork = new ItemStack(ModItems.tuning_fork.get());
    private final Map<String, BlockPos> blocks = new LinkedHashMap<>();

    public static void main(String[] args) {
        new GaiaDimension(BusBuilder.builder().build());
        new MagnetismSession().play();
    }

    private void play() {
        server.setClient(client);
        BlockPos support = new BlockPos(4, 1, 0);
        server.setBlock(support, Blocks.STONE.defaultBlockState(), 3);
        for (int x : new int[] {0, 8, 10, 11}) server.setBlock(new BlockPos(x, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        System.out.println("stone placed at x 0, 8, 10, 11 (floor) and at " + support + " (wall)");
        place("generator", ModItems.magnetic_generator, new BlockPos(0, 0, 0), Direction.UP);
        place("transmitter", ModItems.magnetic_transmitter, support, Direction.EAST);
        place("splitter", ModItems.magnetic_splitter, new BlockPos(8, 0, 0), Direction.UP);
        place("lamp A", ModItems.magnetic_lamp, new BlockPos(10, 0, 0), Direction.UP);
        place("lamp B", ModItems.magnetic_lamp, new BlockPos(11, 0, 0), Direction.UP);
        link("generator", "transmitter");
        link("transmitter", "splitter");
        link("splitter", "lamp A");
        link("splitter", "lamp B");
        switchGenerator("on");
        client.tickBlockEntities();
        System.out.println("client tick: " + client.particles.size() + " MAGNETISM particles spawned");
        switchGenerator("off");
        BlockPos splitter = blocks.get("splitter");
        BlockState state = server.getBlockState(splitter);
        BlockEntity fresh = ((EntityBlock) state.getBlock()).newBlockEntity(splitter, state);
        fresh.loadCustomOnly(server.getBlockEntity(splitter).saveCustomOnly(server.registryAccess()));
        System.out.println("splitter saved and loaded into a fresh entity, links kept: " + fresh.saveCustomOnly(server.registryAccess()));
        switchGenerator("on");
        server.setBlock(support, Blocks.AIR.defaultBlockState(), 3);
        report("transmitter's support removed");
    }

    private InteractionResult use(ItemStack stack, BlockPos pos, Direction face) {
        player.setMainHandItem(stack);
        return player.useItemOn(server, new BlockHitResult(pos, face));
    }

    private void place(String name, DeferredItem<BlockItem> item, BlockPos against, Direction face) {
        InteractionResult result = use(new ItemStack(item.get()), against, face);
        blocks.put(name, against.relative(face));
        System.out.println("place " + name + ": " + result + ", " + server.getBlockState(against.relative(face)));
    }

    private void link(String sender, String receiver) {
        use(fork, blocks.get(sender), Direction.UP);
        System.out.println("link " + sender + " -> " + receiver + " with the tuning fork: " + use(fork, blocks.get(receiver), Direction.UP));
    }

    private void switchGenerator(String to) {
        use(ItemStack.EMPTY, blocks.get("generator"), Direction.UP);
        report("generator switched " + to + ", sound " + server.sounds.get(server.sounds.size() - 1).location().path());
    }

    private void report(String step) {
        StringBuilder line = new StringBuilder(step + ":");
        blocks.forEach((name, pos) -> {
            BlockState state = server.getBlockState(pos);
            line.append(" | ").append(name).append(state.isAir() ? " gone"
                    : " POWERED=" + state.getValue(Magnetic.POWERED) + " light=" + state.getLightEmission());
        });
        System.out.println(line);
    }
}
