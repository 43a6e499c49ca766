// Stand-in for Minecraft 1.20.1's Component: a literal text with its styles.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final Set<ChatFormatting> styles = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }

    /**
     * Formats only pile up here, while in the game a later colour replaces an earlier one.
     */
    public Component m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    public Component m_130940_(ChatFormatting format) { return m_130944_(format); }

    public String getString() { return text; }

    public Set<ChatFormatting> getStyles() { return styles; }
}
