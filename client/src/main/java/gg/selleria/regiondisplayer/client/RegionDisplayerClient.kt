/*
 * Client entry point that owns one ClientRegionStorage, shared by the three renderers and the
 * packet receiver, so the regions received on the borealis:regions channel are what the renderers
 * query. Initialisation wires up the key toggle, the world renderer after translucent geometry,
 * and the HUD renderer. The public minimap renderer is not registered in onInitializeClient.
 */
package gg.selleria.regiondisplayer.client

import gg.selleria.regiondisplayer.client.renderer.RegionRendererHud
import gg.selleria.regiondisplayer.client.renderer.RegionRendererMinimap
import gg.selleria.regiondisplayer.client.renderer.RegionRendererWorld

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.minecraft.class_2960
import net.minecraft.class_332

import su.selleria.regiondisplayer.data.ClientRegionStorage

@Environment(EnvType.CLIENT)
object RegionDisplayerClient : ClientModInitializer {
    /**
     * The minimap and world renderers read this through lambdas on each call, so a key press takes
     * effect on their next frame; the HUD renderer gets no such flag.
     */
    var shouldDisplayRegions = false

    private val store = ClientRegionStorage()
    val regionRendererMinimap = RegionRendererMinimap(store) { shouldDisplayRegions }
    private val regionRendererWorld = RegionRendererWorld(store) { shouldDisplayRegions }
    private val regionRendererHud = RegionRendererHud(store)

    override fun onInitializeClient() {
        DisplayRegionButtonHandler({
            shouldDisplayRegions = !shouldDisplayRegions
        })

        WorldRenderEvents.AFTER_TRANSLUCENT.register(WorldRenderEvents.AfterTranslucent { context ->
            regionRendererWorld.render(context)
        })

        HudRenderCallback.EVENT.register(HudRenderCallback { context: class_332, delta: Float ->
            regionRendererHud.render(context, delta)
        })

        ClientPlayNetworking.registerGlobalReceiver(class_2960("borealis:regions"), RegionPacketReceiver(store))
    }
}
