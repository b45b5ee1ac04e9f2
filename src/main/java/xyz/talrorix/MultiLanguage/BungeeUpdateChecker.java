/*
 * Looks up the newest published version string for a resource id on the BungeeCord proxy's async
 * scheduler, so the network read stays off the calling thread. The first whitespace-separated
 * token of the reply goes to the consumer on that scheduler's thread.
 */
package xyz.talrorix.MultiLanguage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeUpdateChecker {
    private Plugin plugin;
    private int resourceId;

    public BungeeUpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        this.plugin.getProxy().getScheduler().runAsync(this.plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // With no token in the reply, or when opening or reading fails (that failure is
                // only logged), the consumer is never invoked.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }
}
