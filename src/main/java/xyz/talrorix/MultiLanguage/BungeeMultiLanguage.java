/*
 * Enables the plug-in on a BungeeCord proxy in the same steps as on Bukkit: the database from the
 * mysql settings, a MultiLanguage with the Bungee event manager, then the update check. The proxy
 * API has no default-config helper, so onEnable copies config.yml out of the jar itself.
 */
package xyz.talrorix.MultiLanguage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import xyz.talrorix.MultiLanguage.Events.BungeeEventHandlerManager;

/**
 * Main class on a BungeeCord proxy.
 */
public class BungeeMultiLanguage extends Plugin {

    private static BungeeMultiLanguage instance;

    public static BungeeMultiLanguage getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set before anything can fail, so getInstance is non-null even if the config step returns
        // early.
        instance = this;
        Configuration config;
        // The config is copied to the data folder on first start and read from there.
        File file = new File(getDataFolder(), "config.yml");
        getDataFolder().mkdirs();
        try (InputStream stream = getResourceAsStream("config.yml")) {
            // An existing file is never overwritten, so edits in the data folder survive restarts.
            if (!file.exists()) {
                Files.copy(stream, file.toPath());
            }
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            e.printStackTrace();
            // Without a config nothing else starts: no database connection and no MultiLanguage.
            return;
        }
        MySQL mysql = new MySQL(config.getString("mysql.host"), config.getInt("mysql.port"), config.getString("mysql.database"), config.getString("mysql.user"), config.getString("mysql.password"));
        new MultiLanguage(getLogger(), mysql, new BungeeEventHandlerManager());
        new BungeeUpdateChecker(this, config.getInt("resourceId")).getVersion(version -> getLogger().info(
                version.equals(getDescription().getVersion()) ? "MultiLanguage is up to date." : "A new version of MultiLanguage is available: " + version));
    }

}
