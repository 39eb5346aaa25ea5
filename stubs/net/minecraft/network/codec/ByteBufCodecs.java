// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.*;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Writes an int length with no limit, whereas Minecraft writes a VarInt and caps the
        // length.
        buf.writeInt(bytes.length).writeBytes(bytes);
    }, buf -> buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, list) -> {
            buf.writeInt(list.size());
            list.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            List<V> list = new ArrayList<>();
            for (int n = buf.readInt(); n > 0; n--) list.add(codec.decode(buf));
            return list;
        });
    }
}
