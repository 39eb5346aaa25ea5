// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.ChatFormatting;

public class Component {
    final String key;
    final Object[] args;
    ChatFormatting style;

    Component(String key, Object[] args, ChatFormatting style) {
        this.key = key;
        this.args = args;
        this.style = style;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, null); }

    public Component copy() { return new Component(key, args, style); }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /**
     * Returns one ChatFormatting or null, whereas Minecraft returns a Style.
     */
    public ChatFormatting getStyle() { return style; }

    /** The en_us text from assets/NAMESPACE/lang/en_us.json, NAMESPACE being the key's second part; else the key. */
    public String getString() {
        String[] parts = key.split("\\.");
        // Reads the file on every call, whereas Minecraft uses its loaded language.
        Map<?, ?> lang = load(parts.length > 1 ? parts[1] : "minecraft");
        return String.format(String.valueOf(lang.containsKey(key) ? lang.get(key) : key), args);
    }

    private static Map<?, ?> load(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    }
}
