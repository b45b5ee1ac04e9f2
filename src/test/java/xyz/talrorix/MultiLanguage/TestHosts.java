package xyz.talrorix.MultiLanguage;

import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.StubProxy;
import net.md_5.bungee.api.plugin.PluginDescription;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.StubServer;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts the plug-in as each host does, on the test database, which is emptied first.
 */
final class TestHosts {

    static final File PLUGINS = new File("target/test-plugins");
    static final StubServer SERVER = new StubServer(PLUGINS);
    static final StubProxy PROXY = new StubProxy(PLUGINS);

    // Also puts config.yml, pointed at the test database, in the data folder before any start.
    static void emptyDatabase() throws IOException {
        File config = new File(PLUGINS, "MultiLanguage/config.yml");
        config.getParentFile().mkdirs();
        // Only redirects to the test database while the shipped config contains exactly "database:
        // multilanguage".
        Files.writeString(config.toPath(), Files.readString(new File("src/main/resources/config.yml").toPath()).replace("database: multilanguage", "database: multilanguage_test"));
        // Assumes a local server on port 3306 with user and password multilanguage and the
        // multilanguage_test database.
        new MySQL("localhost", 3306, "multilanguage_test", "multilanguage", "multilanguage").update("DROP TABLE IF EXISTS `users`, `translations`, `languages`");
    }

    static BukkitMultiLanguage startBukkit() throws ReflectiveOperationException {
        // Set before enabling so Bukkit's static calls during onEnable reach this server.
        Bukkit.setServer(SERVER);
        // The test class path must hold plugin.yml, which names the main class.
        return (BukkitMultiLanguage) SERVER.enable(TestHosts.class.getClassLoader());
    }

    // The proxy creates a plug-in only from its own class loader, so the real onEnable runs on a mock.
    static BungeeMultiLanguage startBungee() {
        BungeeMultiLanguage plugin = mock(BungeeMultiLanguage.class, CALLS_REAL_METHODS);
        when(plugin.getProxy()).thenReturn(PROXY);
        when(plugin.getDescription()).thenReturn(new Yaml().loadAs(TestHosts.class.getResourceAsStream("/bungee.yml"), PluginDescription.class));
        when(plugin.getLogger()).thenReturn(PROXY.getLogger());
        plugin.onEnable();
        return plugin;
    }
}
