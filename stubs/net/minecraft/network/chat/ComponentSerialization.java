// Stand-in for Minecraft's ComponentSerialization.
package net.minecraft.network.chat;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;

public interface ComponentSerialization {
    /**
     * Arguments travel as strings here; Minecraft keeps number arguments as numbers.
     */
    StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, c -> c.key,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), c -> Stream.of(c.args).map(String::valueOf).toList(),
            ByteBufCodecs.STRING_UTF8, c -> c.style == null ? "" : c.style.name(),
            (String key, List<String> args, String style) ->
                    new Component(key, args.toArray(), style.isEmpty() ? null : ChatFormatting.valueOf(style)));
}
