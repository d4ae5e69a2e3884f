/*
 * Drives the magnetism blocks end to end, as a player would, through a server-side Level that
 * takes every click and a client-side Level paired with it. Blocks are placed from their items on
 * stone, linked by two tuning fork clicks, and switched by clicking the generator with an empty
 * hand. The mod is constructed once before all tests so the registries are filled. JUnit builds a
 * fresh instance per test, so the levels, player and fork start clean each time. Results are read
 * back as block state properties, light, played sounds, spawned particles and saved block entity
 * tags.
 */
package alnoza.gaiadimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.block.magnetic.MagneticGeneratorBlock;
import alnoza.gaiadimension.block.magnetic.MagneticTransmitterBlock;
import alnoza.gaiadimension.item.TuningForkItem;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;
import alnoza.gaiadimension.registry.registration.ModBlocks;
import alnoza.gaiadimension.registry.registration.ModDataComponents;
import alnoza.gaiadimension.registry.registration.ModItems;
import alnoza.gaiadimension.registry.registration.ModParticles;
import alnoza.gaiadimension.registry.registration.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs, played as the host would: blocks placed from their items on stone, linked with the
 * tuning fork, switched by hand.
 */
class MagnetismTest {

    /**
     * Every click goes to this level; the particle test ticks it only to show that it spawns none.
     */
    private final Level server = new Level(false);
    /**
     * Paired with the server level in the constructor; ticking it is what produces particles from
     * powered senders.
     */
    private final Level client = new Level(true);
    // Looks west and a little down and south.
    private final Player player = new Player(new Vec3(-1.0D, -0.3D, 0.2D));
    /**
     * One fork is kept per test; each fork click on a magnetic block takes the pending sender off
     * it, so a failed link leaves nothing behind for the next one.
     */
    private final ItemStack fork = new ItemStack(ModItems.tuning_fork.get());

    MagnetismTest() {
        server.setClient(client);
    }

    /**
     * Runs before any test instance exists, so the registries are filled before the fork field
     * reads the tuning fork item.
     */
    @BeforeAll
    static void loadMod() {
        new GaiaDimension(BusBuilder.builder().build());
    }

    /**
     * Puts the stack in the main hand and uses it on the given face of pos in the server level;
     * the returned result is the item's or block's answer to the click.
     */
    private InteractionResult click(ItemStack stack, BlockPos pos, Direction face) {
        player.setMainHandItem(stack);
        return player.useItemOn(server, new BlockHitResult(pos, face));
    }

    /**
     * Top-face clicks are what floor placement and every fork click in these tests use.
     */
    private InteractionResult click(ItemStack stack, BlockPos pos) {
        return click(stack, pos, Direction.UP);
    }

    /**
     * Places the item's block at (x, 1, z), on top of stone.
     */
    private BlockPos place(DeferredItem<BlockItem> item, int x, int z) {
        BlockPos stone = new BlockPos(x, 0, z);
        // Flag 3 combines the update-neighbours and send-to-clients flags of Level.setBlock.
        server.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // The click's result is ignored, so a refused placement still returns the position above
        // the stone.
        click(new ItemStack(item.get()), stone);
        return stone.relative(Direction.UP);
    }

    /**
     * The sender click's result is not checked; true means only that the receiver click returned
     * SUCCESS, so callers must pass a block that can send as the first argument.
     */
    private boolean link(BlockPos sender, BlockPos receiver) {
        click(fork, sender);
        return click(fork, receiver) == InteractionResult.SUCCESS;
    }

    /**
     * Every magnetic block here carries the POWERED property, so this works on any of them while
     * it is still standing.
     */
    private boolean powered(BlockPos pos) {
        return server.getBlockState(pos).getValue(Magnetic.POWERED);
    }

    /**
     * saveCustomOnly writes only the entity's own data, so an empty tag means it keeps no links;
     * the splitter's links appear under Outputs as lists of x, y and z.
     */
    private CompoundTag saved(BlockPos pos) {
        return server.getBlockEntity(pos).saveCustomOnly(server.registryAccess());
    }

    /**
     * generator -> transmitter -> splitter -> two lamps, all linked.
     */
    private List<BlockPos> chain() {
        // Gaps along x at y 1, z 0: generator to transmitter 5, transmitter to splitter 3,
        // splitter to the lamps 2 and 3, each within the reach eachLinkIsRefusedPastItsRange shows
        // for that sender.
        List<BlockPos> chain = List.of(place(ModItems.magnetic_generator, 0, 0), place(ModItems.magnetic_transmitter, 5, 0),
                place(ModItems.magnetic_splitter, 8, 0), place(ModItems.magnetic_lamp, 10, 0), place(ModItems.magnetic_lamp, 11, 0));
        assertTrue(link(chain.get(0), chain.get(1)) && link(chain.get(1), chain.get(2)));
        // The splitter takes both lamps, its full count of two outputs.
        assertTrue(link(chain.get(2), chain.get(3)) && link(chain.get(2), chain.get(4)));
        return chain;
    }

    @Test
    void loadingTheModRegistersEveryEntry() {
        List<DeferredBlock<?>> blocks = List.of(ModBlocks.MAGNETIC_GENERATOR, ModBlocks.MAGNETIC_LAMP, ModBlocks.MAGNETIC_TRANSMITTER, ModBlocks.MAGNETIC_SPLITTER);
        List<BlockEntityType<?>> types = List.of(ModBlockEntities.MAGNETIC_GENERATOR.get(), ModBlockEntities.MAGNETIC_LAMP.get(),
                ModBlockEntities.MAGNETIC_TRANSMITTER.get(), ModBlockEntities.MAGNETIC_SPLITTER.get());
        for (int i = 0; i < 4; i++) {
            // A 4 by 4 grid: each type must be valid for its own block's default state and for
            // none of the other three, so a type built with the wrong block fails here.
            for (int j = 0; j < 4; j++) assertEquals(i == j, types.get(i).isValid(blocks.get(j).get().defaultBlockState()));
        }
        assertInstanceOf(TuningForkItem.class, ModItems.tuning_fork.get());
        // The ids are the mod namespace plus the registered name, because createVariableRangeEvent
        // is given the registered id.
        assertEquals(new Identifier("gaiadimension", "magnetic_generator_on"), ModSounds.MAGNETIC_GENERATOR_ON.get().location());
        assertEquals(new Identifier("gaiadimension", "magnetic_generator_off"), ModSounds.MAGNETIC_GENERATOR_OFF.get().location());
        assertNotNull(ModParticles.MAGNETISM.get());
        assertNotNull(ModDataComponents.LINK_SOURCE.get());
    }

    @Test
    void generatorFacesTheLookAndTurnsWithRotationAndMirror() {
        BlockState state = server.getBlockState(place(ModItems.magnetic_generator, 0, 0));
        // The largest part of the look vector is x at -1, and the generator faces WEST, along the
        // look.
        assertEquals(Direction.WEST, state.getValue(MagneticGeneratorBlock.HORIZONTAL_FACING));
        assertFalse(state.getValue(Magnetic.POWERED));
        // A clockwise quarter turn takes west to north.
        assertEquals(Direction.NORTH, state.rotate(Rotation.CLOCKWISE_90).getValue(MagneticGeneratorBlock.HORIZONTAL_FACING));
        // FRONT_BACK mirrors along the x axis, swapping west and east.
        assertEquals(Direction.EAST, state.mirror(Mirror.FRONT_BACK).getValue(MagneticGeneratorBlock.HORIZONTAL_FACING));
    }

    @Test
    void handSwitchesGeneratorButForkInHandDoesNot() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        BlockPos lamp = place(ModItems.magnetic_lamp, 2, 0);
        // The link result is not asserted here; the powered lamp below shows that the link was
        // made.
        link(generator, lamp);
        // An empty hand toggles the generator: the click succeeds and the generator and its linked
        // lamp both turn on.
        assertEquals(InteractionResult.SUCCESS, click(ItemStack.EMPTY, generator));
        assertTrue(powered(generator) && powered(lamp));
        click(ItemStack.EMPTY, generator);
        assertFalse(powered(generator) || powered(lamp));
        // One sound per switch, in order: on, then off.
        assertEquals(List.of(ModSounds.MAGNETIC_GENERATOR_ON.get(), ModSounds.MAGNETIC_GENERATOR_OFF.get()), server.sounds);
        // A fork click on the generator only stores it as the pending sender, so it stays off and
        // no third sound is played.
        click(fork, generator);
        assertFalse(powered(generator));
        assertEquals(2, server.sounds.size());
    }

    @Test
    void forkLinksAPoweredSenderAndSneakClickClears() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        BlockPos lamp = place(ModItems.magnetic_lamp, 3, 0);
        // The generator is on before the link exists, so the lamp can only be powered by making
        // the link.
        click(ItemStack.EMPTY, generator);
        assertTrue(link(generator, lamp));
        assertTrue(powered(lamp));
        // Linking the pair again is refused and keeps the link.
        assertFalse(link(generator, lamp) || saved(generator).isEmpty());
        player.setShiftKeyDown(true);
        // A sneak-click clears the links on both ends: the lamp loses power and neither entity
        // saves anything.
        assertEquals(InteractionResult.SUCCESS, click(fork, generator));
        assertFalse(powered(lamp));
        assertTrue(saved(generator).isEmpty() && saved(lamp).isEmpty());
    }

    @Test
    void lampGivesLightOnlyWhilePowered() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        BlockPos lamp = place(ModItems.magnetic_lamp, 1, 0);
        assertEquals(0, server.getBlockState(lamp).getLightEmission());
        link(generator, lamp);
        click(ItemStack.EMPTY, generator);
        // The 12 matches the light value passed to the lamp block in ModBlocks.
        assertEquals(12, server.getBlockState(lamp).getLightEmission());
    }

    @Test
    void transmitterAndSplitterMountOnSturdyFacesAndDropWithTheirSupport() {
        // The stone sits at y 1, leaving its east and top faces free for mounting.
        BlockPos stone = new BlockPos(0, 1, 0);
        server.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // The clicked block west of the stone is empty, so the transmitter has no sturdy face to
        // mount on and placing fails.
        assertEquals(InteractionResult.FAIL, click(new ItemStack(ModItems.magnetic_transmitter.get()), stone.relative(Direction.WEST), Direction.NORTH));
        click(new ItemStack(ModItems.magnetic_transmitter.get()), stone, Direction.EAST);
        BlockState wall = server.getBlockState(stone.relative(Direction.EAST));
        // Mounted on the stone's east face, the transmitter faces EAST and its horizontal axis is
        // Z, across the facing.
        assertEquals(Direction.EAST, wall.getValue(MagneticTransmitterBlock.FACING));
        assertEquals(Direction.Axis.Z, wall.getValue(MagneticTransmitterBlock.HORIZONTAL_AXIS));
        // A bar 13/16 long in x starting at the side touching the stone, 2/16 tall, 6/16 wide,
        // centred in y and z.
        assertEquals(new AABB(0.0D, 7 / 16D, 5 / 16D, 13 / 16D, 9 / 16D, 11 / 16D), wall.getShape(server, stone).bounds());
        click(new ItemStack(ModItems.magnetic_splitter.get()), stone, Direction.UP);
        BlockState floor = server.getBlockState(stone.relative(Direction.UP));
        assertEquals(Direction.UP, floor.getValue(MagneticTransmitterBlock.FACING));
        // Standing on the floor, the splitter is 10/16 tall, 2/16 thick in x and 8/16 long in z.
        assertEquals(new AABB(7 / 16D, 0.0D, 4 / 16D, 9 / 16D, 10 / 16D, 12 / 16D), floor.getShape(server, stone).bounds());
        server.setBlock(stone, Blocks.AIR.defaultBlockState(), 3);
        // With the stone gone, both blocks lose their support and become air.
        assertTrue(server.getBlockState(stone.relative(Direction.EAST)).isAir() && server.getBlockState(stone.relative(Direction.UP)).isAir());
    }

    @Test
    void generatorSwitchesTheWholeChain() {
        List<BlockPos> chain = chain();
        // One switch powers all five blocks; the next switch unpowers all five.
        click(ItemStack.EMPTY, chain.get(0));
        chain.forEach(pos -> assertTrue(powered(pos)));
        click(ItemStack.EMPTY, chain.get(0));
        chain.forEach(pos -> assertFalse(powered(pos)));
        // Two transmitters, and two splitters, each the other's output: the state stops where it no longer changes.
        for (int z : new int[] {10, 20}) {
            DeferredItem<BlockItem> relay = z == 10 ? ModItems.magnetic_transmitter : ModItems.magnetic_splitter;
            BlockPos first = place(relay, 0, z), second = place(relay, 1, z);
            // The assertion needs both links to succeed, so each relay is accepted as both the
            // sender and the receiver of the same partner.
            assertTrue(link(first, second) && link(second, first));
        }
    }

    @Test
    void breakingALinkedBlockUnlinksItAndUnpowersWhatFollows() {
        List<BlockPos> chain = chain();
        click(ItemStack.EMPTY, chain.get(0));
        // Removing lamp B drops it from the splitter, whose saved outputs keep only lamp A at (10,
        // 1, 0).
        server.setBlock(chain.get(4), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(List.of(List.of(10, 1, 0)), saved(chain.get(2)).get("Outputs"));
        // Removing the transmitter leaves the generator with no saved links, and the splitter and
        // lamp A lose power.
        server.setBlock(chain.get(1), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(saved(chain.get(0)).isEmpty());
        assertFalse(powered(chain.get(2)) || powered(chain.get(3)));
    }

    @Test
    void linksSurviveSaveAndLoadAndLoadingReplaces() {
        chain().forEach(pos -> {
            BlockState state = server.getBlockState(pos);
            // newBlockEntity builds an entity that is not placed in the level, so only loading and
            // saving are exercised.
            BlockEntity fresh = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
            fresh.loadCustomOnly(saved(pos));
            // Loading the saved tag and saving again must give the same tag.
            assertEquals(saved(pos), fresh.saveCustomOnly(server.registryAccess()));
            fresh.loadCustomOnly(new CompoundTag());
            // Loading an empty tag leaves the entity with no links, so loading replaces what it
            // holds instead of adding to it.
            assertTrue(fresh.saveCustomOnly(server.registryAccess()).isEmpty());
        });
    }

    @Test
    void poweredSendersSpawnParticlesOnlyOnTheClient() {
        List<BlockPos> chain = chain();
        client.tickBlockEntities();
        // Before the generator is on, ticking the client spawns nothing.
        assertTrue(client.particles.isEmpty());
        click(ItemStack.EMPTY, chain.get(0));
        client.tickBlockEntities();
        server.tickBlockEntities();
        assertTrue(server.particles.isEmpty());
        // After switching on, the server spawns none and the client spawns four, as many as the
        // chain has links.
        assertEquals(4, client.particles.size());
        client.particles.forEach(particle -> {
            assertEquals(new Vec3(0.05D, 0.0D, 0.0D), particle.velocity());
            // Each particle moves at 0.05 along +x and starts at y 1.5, the centre height of the
            // row, between the generator's centre x 0.5 and lamp B's 11.5.
            assertTrue(particle.pos().x() >= 0.5D && particle.pos().x() <= 11.5D && particle.pos().y() == 1.5D);
        });
    }

    @Test
    void eachLinkIsRefusedPastItsRange() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        assertTrue(link(generator, place(ModItems.magnetic_lamp, 5, 0)));
        // The generator links to a lamp 5 away but not to a transmitter 6 away.
        assertFalse(link(generator, place(ModItems.magnetic_transmitter, 6, 0)));
        BlockPos transmitter = place(ModItems.magnetic_transmitter, 0, 20);
        // The lamp refuses at 6 where the transmitter would accept, and the transmitter keeps no output.
        assertFalse(link(transmitter, place(ModItems.magnetic_lamp, 6, 20)));
        assertTrue(saved(transmitter).isEmpty());
        BlockPos relay = place(ModItems.magnetic_transmitter, 7, 20);
        // A transmitter links to another 7 away, but from x 7 it cannot reach x 15, a gap of 8.
        assertTrue(link(transmitter, relay));
        assertFalse(link(relay, place(ModItems.magnetic_transmitter, 15, 20)));
        BlockPos splitter = place(ModItems.magnetic_splitter, 0, 40);
        assertTrue(link(splitter, place(ModItems.magnetic_lamp, 3, 40)));
        // A splitter reaches a lamp 3 away but not one 4 away.
        assertFalse(link(splitter, place(ModItems.magnetic_lamp, 4, 40)));
    }

    @Test
    void eachBlockTakesOnlyItsCountOfLinks() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        for (int x = 1; x <= 4; x++) assertTrue(link(generator, place(ModItems.magnetic_lamp, x, 0)));
        // A generator takes four outputs and refuses a fifth.
        assertFalse(link(generator, place(ModItems.magnetic_lamp, 5, 0)));
        BlockPos splitter = place(ModItems.magnetic_splitter, 0, 10);
        assertTrue(link(splitter, place(ModItems.magnetic_lamp, 1, 10)) && link(splitter, place(ModItems.magnetic_lamp, 2, 10)));
        // A splitter takes two outputs and refuses a third.
        assertFalse(link(splitter, place(ModItems.magnetic_lamp, 3, 10)));
        BlockPos transmitter = place(ModItems.magnetic_transmitter, 0, 20);
        BlockPos lamp = place(ModItems.magnetic_lamp, 1, 20);
        assertTrue(link(transmitter, lamp));
        // A transmitter takes one output and refuses a second.
        assertFalse(link(transmitter, place(ModItems.magnetic_lamp, 2, 20)));
        // A lamp's one input is taken; the second sender is left with no output.
        BlockPos second = place(ModItems.magnetic_generator, 2, 21);
        assertFalse(link(second, lamp));
        assertTrue(saved(second).isEmpty());
    }

    @Test
    void forkRefusesAReceiverAsSenderAndASelfLink() {
        BlockPos generator = place(ModItems.magnetic_generator, 0, 0);
        // A lamp cannot be a sender: clicking it first with the fork fails and leaves nothing
        // pending on the fork.
        assertEquals(InteractionResult.FAIL, click(fork, place(ModItems.magnetic_lamp, 1, 0)));
        // The second click lands on the stored sender itself and is refused as a self-link,
        // leaving the generator without links.
        assertFalse(link(generator, generator));
        assertTrue(saved(generator).isEmpty());
    }
}
