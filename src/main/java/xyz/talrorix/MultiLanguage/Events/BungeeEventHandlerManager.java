/*
 * Proxy implementation of the language-change notifier: it reaches the proxy's plugin manager
 * through the BungeeMultiLanguage instance and fires the proxy-side update event for the UUID.
 */
package xyz.talrorix.MultiLanguage.Events;

import java.util.UUID;

import xyz.talrorix.MultiLanguage.BungeeMultiLanguage;
import xyz.talrorix.MultiLanguage.Events.Bungee.UpdateMultiLanguageUserLanguageEvent;

public class BungeeEventHandlerManager implements EventHandlerManager {
    @Override
    public void callUpdateMultiLanguageUserLanguage(UUID uuid, int languageId){
        BungeeMultiLanguage.getInstance().getProxy().getPluginManager().callEvent(new UpdateMultiLanguageUserLanguageEvent(uuid));
    }
}
