// Stands in for the app's servers (appserver.example, bulletin.example, app.example, play.google.com).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 443 (certificate in server.p12) and HTTP on 80 at the loopback address, every answer
 * computed from the data folder beside this file (paths from the project's root):
 * bulletins/DATE/ holds a bulletin's files and bulletins/DATE.txt its name, version.txt the
 * published app version, admin.txt the admin passwords (one a line), columns/PID.txt a column
 * (its name on the first line, its text after). Posted push tokens go to target/tokens.txt.
 */
public class Servers {
    static final Path DATA = Paths.get("stubs", "server", "data");
    static final Path TOKENS = Paths.get("target", "tokens.txt");
    static final String PASSWORD = "changeit";
    static final Pattern ZIP = Pattern.compile("(/smartappbook)?/app/curl/(\\d+)\\.zip");

    /** Runs the servers alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving " + DATA.toAbsolutePath() + " on ports 80 and 443");
    }

    /**
     * Starts the servers once per JVM. The mark is a system property, since each Robolectric
     * sandbox loads its own copy of this class.
     */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (System.getProperty("servers.started") != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DATA.resolveSibling("server.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        for (HttpServer server : List.of(https, http)) {
            server.createContext("/", Servers::answer);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        Files.deleteIfExists(TOKENS);
        System.setProperty("servers.started", "yes");
    }

    /** The push tokens posted since the start, oldest first. */
    public static List<String> tokens() throws IOException {
        return Files.exists(TOKENS) ? Files.readAllLines(TOKENS) : List.of();
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
        parameters.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Matcher zip = ZIP.matcher(path);
        try {
            if (path.equals("/smartappbook/church/sermonv/getJSON_ver.php")) {
                send(exchange, 200, "application/json", bulletins());
            } else if (zip.matches()) {
                Path folder = DATA.resolve("bulletins").resolve(zip.group(2));
                if (Files.isDirectory(folder)) {
                    exchange.getResponseHeaders().set("Content-Type", "application/zip");
                    send(exchange, 200, zip(folder));
                } else {
                    send(exchange, 404, "text/plain", "no bulletin " + zip.group(2));
                }
            } else if (path.equals("/app/qr/getJSON_ver.php")) {
                List<String> passwords = new ArrayList<>();
                for (String password : lines("admin.txt")) {
                    passwords.add("{\"mp49\":" + quote(password) + "}");
                }
                send(exchange, 200, "application/json", "[" + String.join(",", passwords) + "]");
            } else if (path.equals("/smartappbook/asklmid/tser/get_all_products.php")) {
                List<String> columns = new ArrayList<>();
                for (String pid : columnIds()) {
                    columns.add("{\"pid\":" + quote(pid) + ",\"name\":" + quote(column(pid)[0]) + "}");
                }
                send(exchange, 200, "application/json", "{\"success\":1,\"product\":[" + String.join(",", columns) + "]}");
            } else if (path.equals("/smartappbook/asklmid/tser/get_product_details.php")) {
                String pid = parameters.getOrDefault("pid", "");
                if (columnIds().contains(pid)) {
                    String[] column = column(pid);
                    send(exchange, 200, "application/json", "{\"success\":1,\"product\":[{\"pid\":" + quote(pid)
                            + ",\"name\":" + quote(column[0]) + ",\"description\":" + quote(column[1]) + "}]}");
                } else {
                    send(exchange, 404, "application/json", "{\"success\":0,\"message\":\"No column found\"}");
                }
            } else if (path.equals("/appbook/demo/create_product_token.php") && exchange.getRequestMethod().equals("POST")) {
                String token = parameters.getOrDefault("token", "").trim();
                if (token.isEmpty()) {
                    send(exchange, 200, "application/json", "{\"success\":0}");
                } else {
                    Files.createDirectories(TOKENS.getParent());
                    Files.writeString(TOKENS, token + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    send(exchange, 200, "application/json", "{\"success\":1}");
                }
            } else if (path.equals("/store/apps/details") && parameters.containsKey("id")) {
                String id = parameters.get("id").replaceAll("[^\\w.]", "");
                send(exchange, 200, "text/html", "<html><head><title>" + id + "</title></head><body><h1>" + id
                        + "</h1><div itemprop=\"softwareVersion\">" + version() + "</div>"
                        + "<p>The version of " + id + " published now, as this stand-in for the app store lists it.</p></body></html>");
            } else {
                send(exchange, 404, "text/plain", "not found: " + path);
            }
        } finally {
            exchange.close();
        }
    }

    /** The bulletins, newest first: each folder's date, the name beside it and the app version. */
    static String bulletins() throws IOException {
        List<String> entries = new ArrayList<>();
        try (Stream<Path> folders = Files.list(DATA.resolve("bulletins"))) {
            for (Path folder : folders.filter(Files::isDirectory).sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                String date = folder.getFileName().toString();
                entries.add("{\"name\":" + quote(lines("bulletins/" + date + ".txt").get(0)) + ",\"date\":" + quote(date)
                        + ",\"mp49\":" + quote(version()) + "}");
            }
        }
        return "[" + String.join(",", entries) + "]";
    }

    /** The folder's tree zipped, each folder's entry before its files, paths relative to it. */
    static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> tree = Files.walk(folder)) {
            for (Path file : tree.skip(1).sorted().collect(Collectors.toList())) {
                String name = folder.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                boolean directory = Files.isDirectory(file);
                out.putNextEntry(new ZipEntry(directory ? name + "/" : name));
                if (!directory) {
                    Files.copy(file, out);
                }
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The column ids, highest (newest) first. */
    static List<String> columnIds() throws IOException {
        try (Stream<Path> files = Files.list(DATA.resolve("columns"))) {
            return files.map(file -> file.getFileName().toString())
                    .filter(name -> name.matches("\\d+\\.txt"))
                    .map(name -> name.substring(0, name.length() - 4))
                    .sorted(Comparator.comparingLong((String pid) -> Long.parseLong(pid)).reversed())
                    .collect(Collectors.toList());
        }
    }

    /** A column's name (its first line) and text (the rest). */
    static String[] column(String pid) throws IOException {
        String[] column = Files.readString(DATA.resolve("columns").resolve(pid + ".txt")).replace("\uFEFF", "").split("\n", 2);
        return new String[] {column[0].trim(), column.length > 1 ? column[1].trim() : ""};
    }

    static String version() throws IOException {
        return lines("version.txt").get(0);
    }

    /** A data file's lines that are not blank, trimmed; none when the file is missing. */
    static List<String> lines(String name) throws IOException {
        Path file = DATA.resolve(name);
        if (!Files.exists(file)) {
            return List.of();
        }
        return Files.readAllLines(file).stream().map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
    }

    static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                parameters.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
