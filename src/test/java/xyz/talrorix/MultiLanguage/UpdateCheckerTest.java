/*
 * Checks that both update checkers hand on "2.0" when the version answer reads "2.0 released".
 * Every https request is sent to a temp file holding that text. Each checker completes a future
 * through its callback, and the test waits at most ten seconds on each.
 */
package xyz.talrorix.MultiLanguage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    @Test
    void bothCheckersHandOnTheFirstWordOfTheAnswer() throws Exception {
        // The endpoint is out of reach here, so https reads a file instead; this can be set once a JVM.
        URL answer = Files.writeString(Files.createTempFile("update", ".txt"), "2.0 released").toUri().toURL();
        // Other protocols get null, so Java keeps its default handlers for them, including the
        // file URL the answer is read from.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return answer.openConnection();
            }
        });
        Bukkit.setServer(TestHosts.SERVER);
        CompletableFuture<String> bukkit = new CompletableFuture<>();
        new BukkitUpdateChecker(new BukkitMultiLanguage(), 1).getVersion(bukkit::complete);
        // Only getProxy is stubbed, giving the stub proxy and its scheduler.
        BungeeMultiLanguage bungeePlugin = mock(BungeeMultiLanguage.class);
        when(bungeePlugin.getProxy()).thenReturn(TestHosts.PROXY);
        CompletableFuture<String> bungee = new CompletableFuture<>();
        new BungeeUpdateChecker(bungeePlugin, 1).getVersion(bungee::complete);
        assertEquals("2.0", bukkit.get(10, TimeUnit.SECONDS));
        assertEquals("2.0", bungee.get(10, TimeUnit.SECONDS));
    }
}
