// Stand-in for a Bukkit/Spigot server, not a real one: it enables each plug-in jar in a folder, hands
// events to the registered @EventHandler methods that take them and runs async tasks on new threads.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubServer implements Server, PluginManager, BukkitScheduler {

    private final File pluginsFolder;
    private final List<Listener> listeners = new ArrayList<>();

    public StubServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File(args[0]));
        Bukkit.setServer(server);
        for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        }
    }

    // Reads plugin.yml from the loader, creates its main class in plugins/<name> and enables it.
    public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored; Bukkit refuses listeners of a disabled plug-in and ties
        // each handler to its plug-in.
        listeners.add(listener);
    }

    @Override
    public void callEvent(Event event) {
        // Handlers are looked up on every call rather than at registration, and run in
        // registration order without Bukkit's priorities.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
        // The handle returned is inert; Bukkit's can be cancelled or asked for its id.
        return new BukkitTask() { };
    }
}
