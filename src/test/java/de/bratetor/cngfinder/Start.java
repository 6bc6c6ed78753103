/*
 * Test helpers shared with MainActivityTest. One starts the station server and routes the app's
 * plain HTTP through it as a proxy; the other flattens a view tree into its TextView texts.
 */
package de.bratetor.cngfinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.stations.StationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The app's start (mvn test -Dtest=Start): prints what MainActivity shows, served by the station server stand-in.
@RunWith(RobolectricTestRunner.class)
public class Start {

    static HttpServer serveStations() throws Exception {
        HttpServer server = StationServer.start();
        // As the proxy, the local server receives each plain HTTP request of the app, whatever
        // host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return server;
    }

    static String texts(View view) {
        // Depth-first in child order, each TextView adds its text and a newline, while other views
        // add only their children's texts; a marker with text Name\nStreet gives Name\nStreet\n.
        String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        serveStations();
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        System.out.println(texts(screen) + "Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
