/*
 * Enables the plug-in on a Bukkit server. It makes sure a config file exists and opens the
 * database from its mysql settings. It then hands that connection and a Bukkit event manager to a
 * new MultiLanguage, and logs whether the version reported for resourceId equals its own.
 */
package xyz.talrorix.MultiLanguage;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.talrorix.MultiLanguage.Events.BukkitEventHandlerManager;

/**
 * Main class on a Bukkit/Spigot server.
 */
public class BukkitMultiLanguage extends JavaPlugin {

    @Override
    public void onEnable() {
        // Comes first so that getConfig finds a file to read.
        saveDefaultConfig();
        FileConfiguration config = getConfig();
        MySQL mysql = new MySQL(config.getString("mysql.host"), config.getInt("mysql.port"), config.getString("mysql.database"), config.getString("mysql.user"), config.getString("mysql.password"));
        new MultiLanguage(getLogger(), mysql, new BukkitEventHandlerManager());
        new BukkitUpdateChecker(this, config.getInt("resourceId")).getVersion(version -> getLogger().info(
                version.equals(getDescription().getVersion()) ? "MultiLanguage is up to date." : "A new version of MultiLanguage is available: " + version));
    }

}
