/*
 * Checks that Blocker, started on a Server without the PlaceholderAPI plugin, logs exactly one
 * warning and ends up disabled.
 */
package me.frosty.blocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class WithoutPlaceholderApiTest {

    @Test
    void warnsAndDisablesItself() throws Exception {
        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger("Blocker");
        // logged.add returns true, so each record is still published as well as collected; the
        // filter is cleared once the server has started.
        logger.setFilter(record -> logged.add(record.getMessage()));
        Server server = new Server("classes");
        logger.setFilter(null);
        assertEquals(List.of("PlaceholderAPI not detected. Disabling plugin!"), logged);
        assertFalse(server.getPluginManager().getPlugin("Blocker").isEnabled());
    }
}
