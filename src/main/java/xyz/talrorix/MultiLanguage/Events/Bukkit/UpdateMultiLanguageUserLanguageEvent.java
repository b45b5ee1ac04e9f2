/*
 * Defines the Bukkit event for a user whose language changed, naming the user by UUID. getHandlers
 * and the static getHandlerList return one HandlerList shared by every instance, the pair Bukkit's
 * event system expects of each event class.
 */
package xyz.talrorix.MultiLanguage.Events.Bukkit;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Server-side language-change event; carries only the user's UUID, never the language.
 */
public class UpdateMultiLanguageUserLanguageEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final UUID uuid;

    public UpdateMultiLanguageUserLanguageEvent(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
