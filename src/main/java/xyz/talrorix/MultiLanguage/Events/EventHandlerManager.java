/*
 * Platform-neutral contract that lets shared code announce a user's language change.
 */
package xyz.talrorix.MultiLanguage.Events;

import java.util.UUID;

public interface EventHandlerManager {

    void callUpdateMultiLanguageUserLanguage(UUID uuid, int languageId);

}
