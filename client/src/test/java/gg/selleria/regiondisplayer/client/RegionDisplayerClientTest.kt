/*
 * Drives the client mod through HostRun's text commands and checks what it prints. Region packets
 * change what the HUD names, the toggle key flips the display flag, and the world and minimap
 * views draw quads only while that flag is on. The host keeps the loaded mod and the client in
 * static fields, so state carries over between tests unless it is reset.
 */
package gg.selleria.regiondisplayer.client

import host.HostRun
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/**
 * Packets, the toggle key and the three views through RegionDisplayerClient, loaded and driven by
 * the host run as the game would.
 */
class RegionDisplayerClientTest {
    /**
     * Each call is one input line; the list holds what the host printed, and a command that fails
     * gives one line starting with error.
     */
    private fun host(line: String) = HostRun.run(line)

    /** The HUD's text and colour, without its place. */
    private fun hud() = host("hud").joinToString().replace(Regex(" at \\S+"), "")

    @BeforeEach
    fun reset() {
        host("clear")
        host("look none")
        host("hud-hidden false")
        RegionDisplayerClient.shouldDisplayRegions = false
    }

    @Test
    fun packetsAddUpdateRemoveAndClearRegions() {
        host("add a 0 1 0 0 0 10 100 10")
        host("look 5 64 5")
        // The words after the name are flag bits, priority, then the min and max corners, so
        // looking at 5 64 5 lands inside the 0..10 box.
        assertEquals("text [a] colour ff8c0000", hud())

        host("update a 3 1")
        assertEquals("text [a] colour ff14ff14", hud())

        // An unknown packet type must leave the regions as they were and print nothing, not even
        // an error line.
        assertEquals(listOf<String>(), host("packet 9"))
        assertEquals("text [a] colour ff14ff14", hud())

        host("remove a")
        assertEquals("text [GLOBAL] colour ffffffff", hud())

        host("add a 0 1 0 0 0 10 100 10")
        host("clear")
        assertEquals("text [GLOBAL] colour ffffffff", hud())
    }

    @Test
    fun heldKeyTogglesOnceAndASecondPressTogglesBack() {
        host("press C")
        // Two ticks with the key held must toggle only once.
        host("tick")
        host("tick")
        assertTrue(RegionDisplayerClient.shouldDisplayRegions)

        host("release C")
        host("tick")
        host("press C")
        host("tick")
        assertFalse(RegionDisplayerClient.shouldDisplayRegions)
        // Release and tick so the static binding is not left held for the next test.
        host("release C")
        host("tick")
    }

    @Test
    fun hudNamesTheHighestPriorityRegionUnderTheCrosshairInItsColour() {
        assertEquals(listOf("text [GLOBAL] at 190,5 colour ffffffff"), host("hud"))

        host("add low 0 1 0 0 0 10 100 10")
        host("add high 1 5 0 0 0 10 100 10")
        host("look 5 64 5")
        assertEquals("text [high] colour ffff7800", hud())

        // Each flag value from 0 to 3 gives its own colour, and priority stays 5 so high still
        // wins.
        for ((flags, colour) in listOf(0 to "ff8c0000", 1 to "ffff7800", 2 to "ff2828ff", 3 to "ff14ff14")) {
            host("update high $flags 5")
            assertEquals("text [high] colour $colour", hud())
        }

        host("add west 0 9 -1 0 -1 -1 100 -1")
        // -0.3 lies in block -1 only when rounded down; rounded toward zero it would be block 0,
        // where high would be named instead.
        host("look -0.3 64 -0.3")
        assertEquals("text [west] colour ff8c0000", hud())

        val wide = "w".repeat(80)
        // Priority 20 makes this region win, and its 80-letter name is drawn from x 0, so this
        // check keeps the position.
        host("add $wide 0 20 -1 0 -1 -1 100 -1")
        assertEquals(listOf("text [$wide] at 0,5 colour ff8c0000"), host("hud"))

        host("hud-hidden true")
        assertEquals(listOf<String>(), host("hud"))
    }

    @Test
    fun worldDrawsTheSixFacesOfARegionInRangeWhileToggledOn() {
        host("add a 3 1 0 60 0 10 70 10")
        assertEquals(listOf<String>(), host("world 5 70 5"))

        RegionDisplayerClient.shouldDisplayRegions = true
        val quads = host("world 5 70 5").filter { it.startsWith("quad") }
        assertEquals(6, quads.size)
        assertTrue(quads.all { it.endsWith("colour 7814ff14") })
        // The faces reach 0.1 past the box, whose max is taken as the far side of its block:
        // 10+1+0.1 = 11.10 and 60-0.1 = 59.90.
        assertEquals("quad (-0.10 59.90 -0.10) (-0.10 71.10 -0.10) (11.10 71.10 -0.10) (11.10 59.90 -0.10) colour 7814ff14", quads[0])

        assertEquals(listOf<String>(), host("world 300 70 5").filter { it.startsWith("quad") })
    }

    @Test
    fun minimapDrawsARegionsFillAndFourBlackBordersWhileToggledOn() {
        host("add a 3 1 10 60 0 19 70 9")
        assertEquals(listOf<String>(), host("minimap 5 0 2 north"))

        RegionDisplayerClient.shouldDisplayRegions = true
        val drawn = host("minimap 5 0 2 north")
        assertEquals("layer map_chunk_overlay []", drawn[0])
        // With the player at x 5, z 0 and the renderer built from 2, each block spans 2 units: x
        // runs (10-5)*2 = 10 to (19+1-5)*2 = 30, and z runs 0 to (9+1)*2 = 20.
        assertEquals("quad (10.00 20.00 0.00) (30.00 20.00 0.00) (30.00 0.00 0.00) (10.00 0.00 0.00) colour 7814ff14", drawn[1])
        // The borders are 2 units thick, opaque, and drawn at z 0.5, above the fill at 0.
        assertEquals(listOf(
            "quad (10.00 2.00 0.50) (30.00 2.00 0.50) (30.00 0.00 0.50) (10.00 0.00 0.50) colour ff000000",
            "quad (10.00 20.00 0.50) (30.00 20.00 0.50) (30.00 18.00 0.50) (10.00 18.00 0.50) colour ff000000",
            "quad (10.00 20.00 0.50) (12.00 20.00 0.50) (12.00 0.00 0.50) (10.00 0.00 0.50) colour ff000000",
            "quad (28.00 20.00 0.50) (30.00 20.00 0.50) (30.00 0.00 0.50) (28.00 0.00 0.50) colour ff000000"
        ), drawn.drop(2))
    }
}
