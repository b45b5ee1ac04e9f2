/*
 * Fetches the newest published version string for a resource id without blocking the server
 * thread. getVersion schedules an async Bukkit task that opens the update endpoint and hands the
 * first whitespace-separated token of the reply to the consumer, which runs on that worker thread.
 */
package xyz.talrorix.MultiLanguage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitUpdateChecker {

    private Plugin plugin;
    private int resourceId;

    public BukkitUpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // An empty reply skips the consumer, and so does an I/O error, which is only
                // logged at info level; callers therefore get no callback at all in either case.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }

}
