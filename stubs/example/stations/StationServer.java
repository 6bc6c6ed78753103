// Stand-in for the station server www.stations.example: answers gas.php with the asked country's lines
// of stubs/stations.txt (country//lat//lon//name//street//place), less the country, in ISO-8859-1.
package example.stations;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StationServer {

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gas.php", exchange -> {
            String country = exchange.getRequestURI().getQuery().replaceAll(".*country=", "") + "//";
            byte[] body = Files.readString(Paths.get("stubs/stations.txt")).replaceAll("(?m)^(?!" + country + ").*\n", "")
                    .replaceAll("(?m)^" + country, "").getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
