package xyz.talrorix.MultiLanguage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

class MultiLanguageTest {

    private BukkitMultiLanguage plugin;
    private MultiLanguage multiLanguage;

    @BeforeEach
    void startWithTwoLanguages() throws Exception {
        TestHosts.emptyDatabase();
        plugin = TestHosts.startBukkit();
        multiLanguage = MultiLanguage.getInstance();
        multiLanguage.createLanguage("Deutsch", "de", "http://textures/de");
        multiLanguage.createLanguage("Queen's \\ English", "en", "http://textures/en");
        multiLanguage.loadLanguages();
    }

    @Test
    void createdLanguagesAreLoaded() {
        Language english = multiLanguage.getLanguages().get(1);
        assertEquals(2, multiLanguage.getLanguages().size());
        assertEquals(List.of("Queen's \\ English", "en", "http://textures/en"), List.of(english.getName(), english.getKey(), english.getSkullUrl()));
    }

    @Test
    void translationsAreInsertedReplacedOrLeftAlone() throws SQLException {
        new TranslationBuilder(1).addTranslationSet("hello", "Hallo");
        new TranslationBuilder(1).addTranslationSet("hello", "Servus");
        List<String> replaced = translationRows();
        assertEquals(1, replaced.size());
        assertTrue(replaced.get(0).endsWith(" 1 hello Servus"));
        new TranslationBuilder(1).addTranslationSet("hello", "Servus");
        assertEquals(replaced, translationRows());

        Language german = multiLanguage.getLanguages().get(0);
        multiLanguage.addTranslation(german, "bye", "Tschüss");
        assertEquals("Tschüss", german.getValues().get("bye"));
        multiLanguage.loadLanguages();
        assertEquals("Tschüss", multiLanguage.getLanguages().get(0).getValues().get("bye"));
    }

    // Each row as "translationid languageId key value".
    private List<String> translationRows() throws SQLException {
        List<String> rows = new ArrayList<>();
        ResultSet rs = multiLanguage.getMysql().query("SELECT * FROM `translations`");
        while (rs.next()) {
            rows.add(rs.getInt("translationid") + " " + rs.getInt("languageId") + " " + rs.getString("translationKey") + " " + rs.getString("translationValue"));
        }
        return rows;
    }

    @Test
    void playersGetTheDefaultAndChangesAreAnnouncedOnBothHosts() {
        UUID uuid = UUID.randomUUID();
        assertEquals(1, multiLanguage.getLanguage(uuid).getLanguageId());
        Listener listener = new Listener();
        Bukkit.getPluginManager().registerEvents(listener, plugin);
        multiLanguage.setLanguage(uuid, 2);
        assertEquals(2, multiLanguage.getLanguage(uuid).getLanguageId());
        // A language that is not loaded yet falls back to the first one.
        multiLanguage.createLanguage("Français", "fr", "http://textures/fr");
        multiLanguage.setLanguage(uuid, 3);
        assertEquals(1, multiLanguage.getLanguage(uuid).getLanguageId());

        TestHosts.PROXY.getPluginManager().registerListener(TestHosts.startBungee(), listener);
        MultiLanguage.getInstance().setLanguage(uuid, 3);
        assertEquals(List.of("bukkit " + uuid, "bukkit " + uuid, "bungee " + uuid), listener.events);
    }

    @Test
    void setDefaultGivesPlayersFirstSeenAfterItTheNewDefault() {
        UUID before = UUID.randomUUID();
        multiLanguage.getLanguage(before);
        multiLanguage.setDefault(multiLanguage.getLanguages().get(1));
        assertEquals(2, multiLanguage.getLanguage(UUID.randomUUID()).getLanguageId());
        assertEquals(1, multiLanguage.getLanguage(before).getLanguageId());
    }

    public static class Listener implements org.bukkit.event.Listener, net.md_5.bungee.api.plugin.Listener {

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
