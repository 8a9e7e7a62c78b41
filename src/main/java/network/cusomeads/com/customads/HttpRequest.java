/*
 * Sends one HTTP request and returns its body parsed as a JSON object. The constructor parses the
 * URL and prepare opens the connection and sets the method, so prepare must run before
 * sendAndReadJSON. sendAndReadJSON reads the whole body as UTF-8 and disconnects, which leaves
 * each instance good for one exchange.
 */
package network.cusomeads.com.customads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP request to the promo API whose answer is read as a JSON object.
 */
public class HttpRequest {
    public enum Method {
        GET
    }

    URL url;
    HttpURLConnection connection;

    public HttpRequest(String url) throws IOException {
        this.url = new URL(url);
    }

    public HttpRequest prepare(Method method) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method.name());
        return this;
    }

    /**
     * An HTTP error status is thrown as an IOException, like a failed connection.
     */
    public JSONObject sendAndReadJSON() throws IOException, JSONException {
        try {
            int status = connection.getResponseCode();
            // Any status of 400 or more, such as a 404 for an unknown path, stops here before any
            // body is read.
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST)
                throw new IOException("HTTP " + status + " from " + url);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine strips the line breaks, so each one is put back.
            while ((line = reader.readLine()) != null)
                body.append(line).append('\n');
            reader.close();
            return new JSONObject(body.toString());
        } finally {
            // Disconnect runs even when the status check, the read or the JSON parse throws.
            connection.disconnect();
        }
    }
}
