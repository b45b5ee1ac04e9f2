package xyz.talrorix.MultiLanguage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class StartTest {

    // The first start makes the schema; the next start on the same database loads what was stored.
    private static void assertNextStartLoadsWhatIsStored(Executable start) throws Throwable {
        TestHosts.emptyDatabase();
        start.execute();
        assertTrue(MultiLanguage.getInstance().getLanguages().isEmpty());
        MultiLanguage.getInstance().createLanguage("Deutsch", "de", "http://textures/de");
        new TranslationBuilder(1).addTranslationSet("hello", "Hallo");
        start.execute();
        Language german = MultiLanguage.getInstance().getLanguages().get(0);
        assertEquals("Deutsch", german.getName());
        assertEquals("Hallo", german.getValues().get("hello"));
    }

    @Test
    void bukkitServerStartsThePlugin() throws Throwable {
        assertNextStartLoadsWhatIsStored(TestHosts::startBukkit);
    }

    @Test
    void bungeeProxyStartsThePluginTwice() throws Throwable {
        assertNextStartLoadsWhatIsStored(TestHosts::startBungee);
    }
}
