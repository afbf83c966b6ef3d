// Stand-in for a server world: only its name.
package org.bukkit;

public interface World {
    String getName();
}
