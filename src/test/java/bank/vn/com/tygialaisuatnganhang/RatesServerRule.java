/*
 * A JUnit rule that starts an HttpServer on a free port before each test and points rates.server
 * at it, so RatesServer.fetch in the app reaches it; afterwards it stops the server and clears the
 * property. Answers sit in a concurrent map because the server's handler thread reads them while
 * the test thread adds them.
 */
package bank.vn.com.tygialaisuatnganhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import bank.vn.com.tygialaisuatnganhang.service.RatesServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A rates server on this machine for one test, with the app pointed at it through rates.server;
 * each path answers the body that the test gives it, or 404. It also runs the services that the
 * app starts, as Android would, and turns the network off.
 */
public class RatesServerRule extends ExternalResource {
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;
    private NetworkInfo network;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is cut, so a request for /er.json looks up "er.json", the key that
            // answer stores.
            String body = bodies.get(exchange.getRequestURI().getPath().substring(1));
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Length -1 sends no body with the 404, and writing the empty array then adds nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(RatesServer.BASE_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty(RatesServer.BASE_PROPERTY);
    }

    public void answer(String path, String json) {
        bodies.put(path, json);
    }

    public void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first call saves Robolectric's default active network, so setOnline(true) later
        // restores that same one.
        if (network == null) network = cm.getActiveNetworkInfo();
        // Only what ConnectivityManager reports changes; requests to the local server still go
        // through.
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** Hands a started service's intent to its service, then lets the reply reach its handler. */
    @SuppressWarnings("unchecked")
    public static void run(Intent intent) throws ClassNotFoundException {
        Class<? extends IntentService> service =
                (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so the fetch has finished when
        // this returns.
        Robolectric.buildIntentService(service, intent).create().handleIntent();
        // Idling the main looper delivers the reply the service posted, so the activity's views
        // are updated before run returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
