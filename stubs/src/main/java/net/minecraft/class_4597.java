package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's vertex-consumer provider: a buffer for each render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** The provider that draws all its buffers at once. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(l.method_22722()));
        }

        public void method_22993() {
            buffers.forEach((layer, buffer) -> layer.method_23012(buffer, class_8251.field_43361));
            buffers.clear();
        }
    }
}
