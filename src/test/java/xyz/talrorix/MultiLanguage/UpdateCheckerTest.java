package xyz.talrorix.MultiLanguage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    @Test
    void bothCheckersHandOnTheFirstWordOfTheAnswer() throws Exception {
        // The endpoint is out of reach here, so https answers from memory; this can be set once a JVM.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream("2.0 released".getBytes());
                    }
                };
            }
        });
        Bukkit.setServer(TestHosts.SERVER);
        CompletableFuture<String> bukkit = new CompletableFuture<>();
        new BukkitUpdateChecker(new BukkitMultiLanguage(), 1).getVersion(bukkit::complete);
        BungeeMultiLanguage bungeePlugin = mock(BungeeMultiLanguage.class);
        when(bungeePlugin.getProxy()).thenReturn(TestHosts.PROXY);
        CompletableFuture<String> bungee = new CompletableFuture<>();
        new BungeeUpdateChecker(bungeePlugin, 1).getVersion(bungee::complete);
        assertEquals("2.0", bukkit.get(10, TimeUnit.SECONDS));
        assertEquals("2.0", bungee.get(10, TimeUnit.SECONDS));
    }
}
