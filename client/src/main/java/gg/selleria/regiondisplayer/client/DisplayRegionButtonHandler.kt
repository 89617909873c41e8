/*
 * Registers a key binding whose default key is GLFW_KEY_C. At the start of every client tick it
 * calls the supplied toggle once each time method_1434 on that binding turns true.
 */
package gg.selleria.regiondisplayer.client

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_3675
import org.lwjgl.glfw.GLFW

class DisplayRegionButtonHandler(toggle: () -> Unit) {
    private var wasToggleDown = false
    private val toggleDisplay = KeyBindingHelper.registerKeyBinding(class_304(
        "key.borealis.toggle-regions",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_C,
        "key.category.borealis"
    ));

    init {
        // Fire the toggle only on the tick the key goes down
        ClientTickEvents.START_CLIENT_TICK.register(ClientTickEvents.StartTick {
            if (toggleDisplay.method_1434() && !wasToggleDown) {
                toggle()
            }
            // Saved after the check, so holding the key keeps this true and the toggle does not
            // repeat.
            wasToggleDown = toggleDisplay.method_1434()
        })
    }
}
