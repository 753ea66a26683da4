/*
 * Stand-in for the three servers the app talks to, on this machine's loopback only, answering from
 * a JSON data file: the storefront GraphQL endpoint (product, pageByHandle, productRecommendations),
 * the integration API's review summary, the size (Kiwi) lookup and the product images. Every answer
 * is computed from the data and the request.
 */
package standin;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** The one query shape the app sends: {field(argument:"value"){selection}}. */
    private static final Pattern QUERY = Pattern.compile("\\{\\s*(\\w+)\\s*\\(\\s*\\w+\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\)\\s*\\{(.*)}\\s*}", Pattern.DOTALL);
    public final JsonObject data;
    public final HttpServer server;

    public StandInServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/graphql.json", this::graphql);
        server.createContext("/integration/products/", this::reviews);
        server.createContext("/kiwi/size", this::kiwi);
        server.createContext("/images/", this::image);
        server.start();
    }

    /** A Volley queue that sends the app's fixed size-lookup host to this server. */
    public static RequestQueue kiwiQueue(Context context, int port) {
        return Volley.newRequestQueue(context, new HurlStack(url -> url.replace("https://app.kiwisizing.com/", "http://127.0.0.1:" + port + "/kiwi/")));
    }

    private void graphql(HttpExchange exchange) throws IOException {
        String query = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("query").getAsString();
        Matcher m = QUERY.matcher(query);
        // Only queries of this one shape get an answer; the storefront GraphQL API accepts any
        // valid query, so a query with aliases, fragments, variables or two root fields gets the
        // "unsupported query" error here.
        if (!m.matches()) {
            sendJson(exchange, "{\"errors\":[{\"message\":\"unsupported query\"}]}");
            return;
        }
        String argument = m.group(2).replaceAll("\\\\(.)", "$1");
        Set<String> fields = new HashSet<>();
        // Field names from the whole selection go into one flat set that is applied at every
        // depth, so a key named anywhere in the query is kept wherever it appears, unlike GraphQL,
        // which resolves each field only at its own level.
        Matcher names = Pattern.compile("\\w+").matcher(m.group(3));
        while (names.find()) {
            fields.add(names.group());
        }
        JsonElement answer;
        if (m.group(1).equals("product")) {
            answer = find("products", "id", argument);
        } else if (m.group(1).equals("pageByHandle")) {
            answer = find("pages", "handle", argument);
        } else if (m.group(1).equals("productRecommendations")) {
            answer = recommendations(find("products", "id", argument));
        } else {
            sendJson(exchange, "{\"errors\":[{\"message\":\"unknown field " + m.group(1) + "\"}]}");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", new JsonObject());
        body.getAsJsonObject("data").add(m.group(1), select(answer, fields, exchange.getRequestHeaders().getFirst("Host")));
        sendJson(exchange, body.toString());
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The other products that share a tag or the product type with the product, in data order. */
    private JsonElement recommendations(JsonObject product) {
        if (product == null) {
            return null;
        }
        JsonArray result = new JsonArray();
        for (JsonElement other : data.getAsJsonArray("products")) {
            JsonObject candidate = other.getAsJsonObject();
            boolean sharesTag = candidate.getAsJsonArray("tags").asList().stream().anyMatch(product.getAsJsonArray("tags")::contains);
            if (candidate != product && (sharesTag || candidate.get("productType").equals(product.get("productType")))) {
                result.add(candidate);
            }
        }
        return result;
    }

    /** Keeps only the fields the query names; image paths become URLs of this server. */
    private JsonElement select(JsonElement value, Set<String> fields, String host) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            value.getAsJsonArray().forEach(item -> copy.add(select(item, fields, host)));
            return copy;
        }
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            value.getAsJsonObject().entrySet().stream().filter(e -> fields.contains(e.getKey()))
                    .forEach(e -> copy.add(e.getKey(), select(e.getValue(), fields, host)));
            return copy;
        }
        String text = value.getAsJsonPrimitive().isString() ? value.getAsString() : "";
        return text.startsWith("/images/") ? new com.google.gson.JsonPrimitive("http://" + host + text) : value;
    }

    /** /integration/products/{numeric id}/reviews/summary: count and average of the product's ratings. */
    private void reviews(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().split("/")[3];
        JsonArray ratings = data.getAsJsonObject("reviews").has(id) ? data.getAsJsonObject("reviews").getAsJsonArray(id) : new JsonArray();
        double sum = 0;
        for (JsonElement rating : ratings) {
            sum += rating.getAsDouble();
        }
        String requestId = exchange.getRequestHeaders().getFirst("x-shopney-request-id");
        if (requestId != null) {
            exchange.getResponseHeaders().add("x-shopney-request-id", requestId);
        }
        sendJson(exchange, "{\"count\":" + ratings.size() + ",\"average\":" + (ratings.size() == 0 ? 0 : sum / ratings.size()) + "}");
    }

    /** /kiwi/size?...product={numeric id}...: whether a chart is kept for the product. */
    private void kiwi(HttpExchange exchange) throws IOException {
        Matcher product = Pattern.compile("(?:^|&)product=(\\d+)").matcher(exchange.getRequestURI().getRawQuery());
        boolean hasChart = product.find() && data.getAsJsonArray("kiwi").contains(new com.google.gson.JsonPrimitive(product.group(1)));
        sendJson(exchange, "{\"sizeChart\":" + hasChart + "}");
    }

    /** /images/{name}.png: a plain square whose colour comes from the name. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each image is a generated single-colour 64 by 64 PNG, whereas the real image host serves
        // the product's own picture.
        Color colour = new Color(exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void sendJson(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
