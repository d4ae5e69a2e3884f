/*
 * Registers the two sound events the generator plays when it is switched on and off. The test
 * expects the on sound and then the off sound after one on-off cycle. createVariableRangeEvent
 * takes the registered id as the sound's location and gives the event a range that depends on the
 * volume it is played at.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, GaiaDimension.MODID);

    public static final DeferredHolder<SoundEvent, SoundEvent> MAGNETIC_GENERATOR_ON = SOUND_EVENTS.register("magnetic_generator_on",
            SoundEvent::createVariableRangeEvent);
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGNETIC_GENERATOR_OFF = SOUND_EVENTS.register("magnetic_generator_off",
            SoundEvent::createVariableRangeEvent);
}
