// Stand-in for Minecraft 1.20.1's Connection: records each channel message sent over it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class Connection {
    public final List<Object> sent = new ArrayList<>();
}
