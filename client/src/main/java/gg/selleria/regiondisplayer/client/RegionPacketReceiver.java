/*
 * Decodes region messages from the server into a shared ClientRegionStorage. A leading type byte
 * selects the action: 0 clears, 1 adds, 2 updates, 3 removes. The remaining fields are read in a
 * fixed order that must match the sender, and each store change is passed as a task to
 * client.method_20493 instead of being applied inside receive.
 */
package gg.selleria.regiondisplayer.client;

import com.google.common.base.Charsets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

import su.selleria.bApi.utils.rTree.AABB;
import su.selleria.bApi.utils.rTree.IntPos;
import su.selleria.regiondisplayer.data.ClientRegion;
import su.selleria.regiondisplayer.data.ClientRegionStorage;

public class RegionPacketReceiver implements ClientPlayNetworking.PlayChannelHandler {

    private final ClientRegionStorage store;

    public RegionPacketReceiver(ClientRegionStorage store) {
        this.store = store;
    }

    @Override
    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        byte packetType = buf.readByte();

        switch (packetType) {
            case 0 -> client.method_20493(store::removeAllRegions);
            // Add layout: type byte, length-prefixed name, int flags, long priority, then the min
            // and max corners as three ints each; a five-byte name makes the packet
            // 1+2+5+4+8+12+12 = 44 bytes.
            case 1 -> {
                String name = readString(buf);
                int flagBits = buf.readInt();
                long priority = buf.readLong();

                IntPos minPos = readBlockPos(buf);
                IntPos maxPos = readBlockPos(buf);

                ClientRegion region = new ClientRegion(name, new AABB(minPos, maxPos), priority, false, false);
                region.setFlagBits(flagBits);

                client.method_20493(() -> store.addRegion(region));
            }
            // Updates carry no corners, so only the name, flags and priority come from the
            // payload, and the box is AABB.Companion.getORIGIN().
            case 2 -> {
                String name = readString(buf);
                int flagBits = buf.readInt();
                long priority = buf.readLong();

                ClientRegion region = new ClientRegion(name, AABB.Companion.getORIGIN(), priority, false, false);
                region.setFlagBits(flagBits);

                client.method_20493(() -> store.updateRegion(region));
            }
            case 3 -> {
                String name = readString(buf);

                client.method_20493(() -> store.removeRegion(name));
            }
            // Unknown types only print a stack trace; nothing is thrown, and any remaining bytes
            // stay unread.
            default -> new RuntimeException("Unknown packet type " + packetType).printStackTrace();
        }
    }

    private IntPos readBlockPos(class_2540 buf) {
        return new IntPos(
                buf.readInt(),
                buf.readInt(),
                buf.readInt()
        );
    }

    /**
     * The signed short is the UTF-8 byte length, and exactly that many bytes are then consumed.
     */
    private String readString(class_2540 buf) {
        return buf.readCharSequence(buf.readShort(), Charsets.UTF_8).toString();
    }
}
