/*
 * Loads the mod's client entrypoint and plays the game, the loader and the server for one text
 * command at a time. Packets are encoded and handed to the channel's receiver, keys and ticks go
 * to the bindings and tick event, and the HUD, world and minimap commands fire the render
 * callbacks and print what was drawn.
 */
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import xaero.common.graphics.CustomVertexConsumers;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapRenderer;

/**
 * Stand-in for the game and the Fabric loader: loads the mod's client entrypoint from fabric.mod.json,
 * then does the game's part for each command read from standard input, one a line (see README).
 */
public final class HostRun {
    /** The channel the server sends regions on. */
    private static final String CHANNEL = "borealis:regions";
    /** How far from the player, in blocks, the minimap looks for regions. */
    private static final int MINIMAP_VIEW = 128;
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Object MOD = load();

    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) run(line).forEach(System.out::println);
    }

    /** Loads the client entrypoint as the loader does; for the kotlin adapter, that is the object's INSTANCE. */
    private static Object load() {
        try (Reader json = new InputStreamReader(HostRun.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only the first client entrypoint is loaded here, whereas the Fabric loader calls
            // every one listed.
            JsonElement entry = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client").get(0);
            boolean kotlin = entry.isJsonObject() && entry.getAsJsonObject().get("adapter").getAsString().equals("kotlin");
            Class<?> type = Class.forName(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
            Object mod = kotlin ? type.getField("INSTANCE").get(null) : type.getConstructor().newInstance();
            ((ClientModInitializer) mod).onInitializeClient();
            return mod;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the mod from fabric.mod.json", e);
        }
    }

    /** Does one command and returns what it prints; a line it cannot read gives one error line. */
    public static List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty()) return out;
        try {
            switch (w[0]) {
                case "add", "update", "remove", "clear", "packet" -> send(w);
                case "press", "release" -> {
                    if (w[1].length() != 1) throw new IllegalArgumentException("unknown key " + w[1]);
                    // GLFW's printable keys carry the code of their upper-case character.
                    int code = Character.toUpperCase(w[1].charAt(0));
                    KeyBindingHelper.KEYS.forEach(key -> key.onKey(code, w[0].equals("press")));
                }
                case "tick" -> ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(CLIENT);
                case "look" -> CLIENT.field_1765 = w[1].equals("none")
                        ? new class_239(class_239.class_240.field_1333, new class_243(0, 0, 0))
                        : new class_239(class_239.class_240.field_1332, vector(w[1], w[2], w[3]));
                case "hud-hidden" -> CLIENT.field_1690.field_1842 = Boolean.parseBoolean(w[1]);
                case "hud" -> {
                    class_332 context = new class_332();
                    // The tick delta is fixed at 1 here, where the game passes the frame's partial
                    // tick.
                    HudRenderCallback.EVENT.invoker().onHudRender(context, 1f);
                    context.texts.forEach(t -> out.add(String.format("text %s at %d,%d colour %08x", t.text(), t.x(), t.y(), t.color())));
                }
                case "world" -> {
                    WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(new class_4587(), new class_4184(vector(w[1], w[2], w[3]))));
                    printDrawn(out);
                }
                case "minimap" -> {
                    class_1657 player = new class_1657();
                    player.x = player.prevX = Double.parseDouble(w[1]);
                    player.z = player.prevZ = Double.parseDouble(w[2]);
                    MinimapRenderer renderer = new MinimapRenderer(Double.parseDouble(w[3]));
                    class_4587 matrixStack = new class_4587();
                    MinimapProcessor minimap = new MinimapProcessor();
                    CustomVertexConsumers cvc = new CustomVertexConsumers();
                    boolean north = w.length > 4 && w[4].equals("north");
                    renderer.renderMinimap(matrixStack, minimap, player, MINIMAP_VIEW, 1f, north, cvc);
                    // Weaving the mod's mixin is the loader's part: this is the call that it injects after the map is drawn.
                    Object regions = MOD.getClass().getMethod("getRegionRendererMinimap").invoke(MOD);
                    regions.getClass().getMethod("render", MinimapRenderer.class, class_4587.class, MinimapProcessor.class, class_1657.class, int.class, float.class, boolean.class, CustomVertexConsumers.class)
                            .invoke(regions, renderer, matrixStack, minimap, player, MINIMAP_VIEW, 1f, north, cvc);
                    printDrawn(out);
                }
                default -> throw new IllegalArgumentException("unknown command " + w[0]);
            }
        } catch (Exception e) {
            out.add("error: " + e);
        }
        return out;
    }

    /** The server's part: writes the packet as the mod reads it, then the game runs the queued tasks. */
    private static void send(String[] w) {
        int type = switch (w[0]) {
            case "clear" -> 0;
            case "add" -> 1;
            case "update" -> 2;
            case "remove" -> 3;
            default -> Integer.parseInt(w[1]);
        };
        ByteBuf buf = Unpooled.buffer().writeByte(type);
        if (!w[0].equals("packet") && type > 0) {
            byte[] name = w[1].getBytes(StandardCharsets.UTF_8);
            buf.writeShort(name.length).writeBytes(name);
            if (type < 3) buf.writeInt(Integer.parseInt(w[2])).writeLong(Long.parseLong(w[3]));
            for (int i = 4; type == 1 && i < 10; i++) buf.writeInt(Integer.parseInt(w[i]));
        }
        // The handler and response sender are null here, whereas Fabric passes the connection's
        // handler and a sender.
        ClientPlayNetworking.RECEIVERS.get(CHANNEL).receive(CLIENT, null, new class_2540(buf), null);
        CLIENT.runTasks();
    }

    private static class_243 vector(String x, String y, String z) {
        return new class_243(Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
    }

    /** Prints each layer drawn, with its phases in force, then its quads: four corners and a colour. */
    private static void printDrawn(List<String> out) {
        for (class_1921.Drawn drawn : class_1921.DRAWN) {
            out.add("layer " + drawn.layer() + " " + drawn.phases());
            List<class_287.Vertex> vertices = drawn.vertices();
            for (int i = 0; i + 3 < vertices.size(); i += 4) {
                StringBuilder quad = new StringBuilder("quad");
                for (class_287.Vertex v : vertices.subList(i, i + 4)) quad.append(String.format(Locale.ROOT, " (%.2f %.2f %.2f)", v.x(), v.y(), v.z()));
                out.add(quad.append(String.format(" colour %08x", vertices.get(i).color())).toString());
            }
        }
        class_1921.DRAWN.clear();
    }
}
