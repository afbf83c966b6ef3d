// Stand-in: the order in which event handlers run, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOW, NORMAL, HIGH
}
