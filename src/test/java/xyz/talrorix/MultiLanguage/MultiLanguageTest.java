/*
 * Runs the MultiLanguage core against the test database on both stub hosts. Before each test the
 * tables are dropped and the plug-in is started as on Bukkit. Two languages and one German
 * translation are then stored, and loadLanguages reads them back. The tests restart on either host
 * or call the core directly, checking what is loaded, which rows translations leave, which
 * language a player gets and which host's event a change fires.
 */
package xyz.talrorix.MultiLanguage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.talrorix.MultiLanguage.Events.Bukkit.UpdateMultiLanguageUserLanguageEvent;
import xyz.talrorix.MultiLanguage.Events.BukkitEventHandlerManager;
import xyz.talrorix.MultiLanguage.Events.BungeeEventHandlerManager;
import xyz.talrorix.MultiLanguage.Events.EventHandlerManager;

class MultiLanguageTest {

    private BukkitMultiLanguage plugin;
    private MultiLanguage multiLanguage;

    @BeforeEach
    void startWithTwoLanguages() throws Exception {
        // Dropping the tables lets ids count from 1 again, and the assertions rely on that:
        // Deutsch is language 1 and the English entry is 2.
        TestHosts.emptyDatabase();
        plugin = TestHosts.startBukkit();
        multiLanguage = MultiLanguage.getInstance();
        multiLanguage.createLanguage("Deutsch", "de", "http://textures/de");
        // The quote and backslash check that a name with SQL-special characters is stored and read
        // back unchanged.
        multiLanguage.createLanguage("Queen's \\ English", "en", "http://textures/en");
        // Writes the hello row for language 1, with translationid 1, before loadLanguages runs, so
        // the loaded Deutsch carries it.
        new TranslationBuilder(1).addTranslationSet("hello", "Hallo");
        multiLanguage.loadLanguages();
    }

    // What the last start or loadLanguages loaded: both languages, with a translation; and the
    // event manager of the platform that started it.
    private static void assertLoaded(Class<? extends EventHandlerManager> manager) {
        assertInstanceOf(manager, MultiLanguage.getInstance().getEventHandlerManager());
        List<Language> languages = MultiLanguage.getInstance().getLanguages();
        Language english = languages.get(1);
        assertEquals(2, languages.size());
        assertEquals(List.of("Queen's \\ English", "en", "http://textures/en"), List.of(english.getName(), english.getKey(), english.getSkullUrl()));
        assertEquals("Hallo", languages.get(0).getValues().get("hello"));
    }

    @Test
    void createdLanguagesAreLoaded() {
        assertLoaded(BukkitEventHandlerManager.class);
    }

    @Test
    void bukkitStartLoadsWhatIsStored() throws Exception {
        // Starting again on tables that already hold data must load them, not add to them; the
        // size of 2 in assertLoaded would catch duplicates.
        TestHosts.startBukkit();
        assertLoaded(BukkitEventHandlerManager.class);
    }

    @Test
    void bungeeStartsAgainAndAgainOnTheSameDatabase() {
        TestHosts.startBungee();
        TestHosts.startBungee();
        assertLoaded(BungeeEventHandlerManager.class);
    }

    @Test
    void translationsAreInsertedReplacedOrLeftAlone() throws SQLException {
        new TranslationBuilder(1).addTranslationSet("hello", "Servus");
        // Setup's row 1 (hello Hallo) is gone and the new value sits in row 2, so a changed value
        // replaces the row under a new id.
        assertEquals("2 1 hello Servus", translationRows());
        new TranslationBuilder(1).addTranslationSet("hello", "Servus");
        assertEquals("2 1 hello Servus", translationRows());

        Language german = multiLanguage.getLanguages().get(0);
        multiLanguage.addTranslation(german, "bye", "Tschüss");
        assertEquals("Tschüss", german.getValues().get("bye"));
        assertEquals("2 1 hello Servus,3 1 bye Tschüss", translationRows());
    }

    // Each row as "translationid languageId key value", comma-separated.
    private String translationRows() throws SQLException {
        // Without GROUP BY the aggregate yields exactly one row, so one rs.next() suffices; on an
        // empty table its value is SQL NULL and this returns null.
        ResultSet rs = multiLanguage.getMysql().query("SELECT GROUP_CONCAT(CONCAT_WS(' ', `translationid`, `languageId`, `translationKey`, `translationValue`) ORDER BY `translationid`) FROM `translations`");
        rs.next();
        return rs.getString(1);
    }

    @Test
    void playersGetTheDefaultAndChangesAreAnnouncedOnBothHosts() {
        UUID uuid = UUID.randomUUID();
        assertEquals(1, multiLanguage.getLanguage(uuid).getLanguageId());
        Listener listener = new Listener();
        // Registered on the stub server, which hands each fired Bukkit event to onBukkit.
        Bukkit.getPluginManager().registerEvents(listener, plugin);
        multiLanguage.setLanguage(uuid, 2);
        assertEquals(2, multiLanguage.getLanguage(uuid).getLanguageId());
        // A language that is not loaded yet falls back to the first one.
        multiLanguage.createLanguage("Français", "fr", "http://textures/fr");
        multiLanguage.setLanguage(uuid, 3);
        assertEquals(1, multiLanguage.getLanguage(uuid).getLanguageId());

        // After this start getInstance returns a core with the Bungee event manager, so the next
        // set fires only the Bungee event and the Bukkit entries stay at two.
        TestHosts.PROXY.getPluginManager().registerListener(TestHosts.startBungee(), listener);
        MultiLanguage.getInstance().setLanguage(uuid, 3);
        assertEquals(List.of("bukkit " + uuid, "bukkit " + uuid, "bungee " + uuid), listener.events);
    }

    @Test
    void setDefaultGivesPlayersFirstSeenAfterItTheNewDefault() {
        UUID before = UUID.randomUUID();
        // First seen while language 1 is the default, so this UUID keeps 1 after the default
        // changes.
        multiLanguage.getLanguage(before);
        multiLanguage.setDefault(multiLanguage.getLanguages().get(1));
        assertEquals(2, multiLanguage.getLanguage(UUID.randomUUID()).getLanguageId());
        assertEquals(1, multiLanguage.getLanguage(before).getLanguageId());
    }

    public static class Listener implements org.bukkit.event.Listener, net.md_5.bungee.api.plugin.Listener {

        /**
         * Both hosts append here as "host uuid", so one equality checks the order and the host of
         * every event.
         */
        final List<String> events = new ArrayList<>();

        @EventHandler
        public void onBukkit(UpdateMultiLanguageUserLanguageEvent event) {
            events.add("bukkit " + event.getUuid());
        }

        @net.md_5.bungee.event.EventHandler
        public void onBungee(xyz.talrorix.MultiLanguage.Events.Bungee.UpdateMultiLanguageUserLanguageEvent event) {
            events.add("bungee " + event.getUuid());
        }
    }
}
