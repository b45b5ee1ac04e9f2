/*
 * Bukkit implementation of the language-change notifier: it wraps the player's UUID in an update
 * event and fires it through the server's plugin manager.
 */
package xyz.talrorix.MultiLanguage.Events;

import java.util.UUID;

import org.bukkit.Bukkit;

import xyz.talrorix.MultiLanguage.Events.Bukkit.UpdateMultiLanguageUserLanguageEvent;

public class BukkitEventHandlerManager implements EventHandlerManager {

    @Override
    public void callUpdateMultiLanguageUserLanguage(UUID uuid, int languageId) {
        Bukkit.getPluginManager().callEvent(new UpdateMultiLanguageUserLanguageEvent(uuid));
    }

}
