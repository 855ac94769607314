/*
 * Every Get class reads its data through fetch. The base is read from the system property on each
 * call, so a test can repoint it without restarting anything, and the parsed body must be a JSON
 * array.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The rates server: each path answers one JSON array. Its base address is the system property
 * rates.server, by default http://localhost:8080/. A failed fetch throws, and the downloader that
 * called it replies RESULT_CANCELED.
 */
public class RatesServer {
    public static final String BASE_PROPERTY = "rates.server";

    public static JSONArray fetch(String path) throws IOException, JSONException {
        // The path is appended with no separator, so a base must end in a slash, as the default
        // does.
        URL url = new URL(System.getProperty(BASE_PROPERTY, "http://localhost:8080/") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // On an error status such as the test server's 404, getInputStream throws an IOException
        // before any parsing.
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole stream as one token; text that is not
            // an array throws JSONException.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            // Runs after try-with-resources has closed the stream, whether parsing succeeded or
            // threw.
            connection.disconnect();
        }
    }
}
