/*
 * Proxy-side event that carries only the UUID of the user whose language changed; listeners read
 * it through getUuid.
 */
package xyz.talrorix.MultiLanguage.Events.Bungee;

import java.util.UUID;

import net.md_5.bungee.api.plugin.Event;

public class UpdateMultiLanguageUserLanguageEvent extends Event {

    private final UUID uuid;

    public UpdateMultiLanguageUserLanguageEvent(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return this.uuid;
    }
}
