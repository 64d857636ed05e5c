// Stand-in for the e-book API server (SERVER_URL .../ebook/api/, files under SERVER_IMAGE_URL), which
// cannot be had here. A small HTTP server on loopback, seeded from stubs/server/data.json, answering
// the endpoints the app's interactors call with the replies they test for. It also stands in for the
// SMS and e-mail gateway: verifyContact and verifyEmail make a real OTP, keep it per contact and
// print it; verifyOTP checks it.
package ebookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class EbookApiServer {
    private static final String API = "/ebook/api/";
    private final File mFolder;
    private final JsonObject mData;
    private final HttpServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    /** The last OTP sent to each contact (mobile number or email). */
    public final Map<String, String> otps = new HashMap<>();
    /** Passwords by user id or contact. */
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, JsonObject> profiles = new HashMap<>();
    public final Map<String, JsonObject> orders = new HashMap<>();

    public EbookApiServer(File folder, int port) throws IOException {
        mFolder = folder;
        mData = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : mData.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            passwords.put(u.get("userid").getAsString(), u.get("password").getAsString());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        // Book files are handed out as URLs on this server, as the readers download them.
        for (JsonElement book : mData.getAsJsonArray("books")) {
            for (String key : new String[]{"bookLoc", "bookSampleLoc"})
                book.getAsJsonObject().addProperty(key, address() + book.getAsJsonObject().get(key).getAsString());
        }
    }

    /** The address to point the app at, e.g. "http://127.0.0.1:5000/". */
    public String address() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject())
                body = parsed.getAsJsonObject();
        }
        try {
            if (path.startsWith(API))
                api(exchange, path.substring(API.length()).split("/"), body);
            else
                file(exchange, new File(new File(mFolder, "files"), path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "Server error");
        }
    }

    private void api(HttpExchange exchange, String[] parts, JsonObject body) throws IOException {
        String method = parts[parts.length - 1];
        switch (method) {
            case "class":
                json(exchange, "class", mData.get("classes"));
                break;
            case "subject":
                json(exchange, "subject", mData.get("subjects"));
                break;
            case "classBoard": {
                JsonElement boards = mData.getAsJsonObject("boards").get(parts[0]);
                json(exchange, "boards", boards == null ? new JsonArray() : boards);
                break;
            }
            case "boardBook":
                json(exchange, "books", books("boards", parts[0] + "/" + parts[1]));
                break;
            case "subjectBook":
                json(exchange, "books", books("subjects", parts[0]));
                break;
            case "books":
                json(exchange, "books", mData.get("books"));
                break;
            case "news":
                json(exchange, "news", mData.get("news"));
                break;
            case "logout":
                reply(exchange, 200, "User session deleted");
                break;
            case "verifyContact":
                sendOtp(string(body, "contact"));
                reply(exchange, 200, "Message sent to user's mobile no");
                break;
            case "verifyEmail":
                sendOtp(string(body, "mailid"));
                reply(exchange, 200, "Email sent successfully");
                break;
            case "verifyOTP": {
                String sent = otps.get(string(body, "verifiedId"));
                boolean correct = sent != null && sent.equals(string(body, "otp"));
                if (correct)
                    otps.remove(string(body, "verifiedId"));
                reply(exchange, 200, correct ? "OTP entered is correct" : "OTP entered is not correct");
                break;
            }
            case "resetPassword":
                passwords.put(string(body, "contact"), string(body, "password"));
                reply(exchange, 200, "Password reset successfully");
                break;
            case "changePassword": {
                String current = passwords.get(string(body, "userid"));
                if (current == null || !current.equals(string(body, "currentPassword"))) {
                    reply(exchange, 200, "Current password is not correct");
                } else {
                    passwords.put(string(body, "userid"), string(body, "newPassword"));
                    reply(exchange, 200, "Password changed successfully");
                }
                break;
            }
            case "createProfile":
                profiles.put(string(body, "userid"), body);
                reply(exchange, 200, "User profile created");
                break;
            case "createOrder":
                createOrder(exchange, body);
                break;
            case "purchaseBook":
                purchaseBook(exchange, body);
                break;
            default:
                reply(exchange, 404, "Not found");
        }
    }

    /** An order needs a user and at least one book; it keeps the books it was given. */
    private void createOrder(HttpExchange exchange, JsonObject body) throws IOException {
        JsonArray books = body.has("books") ? body.getAsJsonArray("books") : new JsonArray();
        if (string(body, "userid") == null || books.size() == 0) {
            reply(exchange, 400, "Order refused");
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ORD" + (orders.size() + 1));
        order.add("amount", body.get("amount"));
        order.add("books", books);
        orders.put(order.get("orderId").getAsString(), order);
        JsonObject answer = order.deepCopy();
        answer.remove("books");
        reply(exchange, 200, answer.toString());
    }

    private void purchaseBook(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject order = orders.get(string(body, "orderId"));
        if (order == null) {
            reply(exchange, 404, "No such order");
            return;
        }
        order.addProperty("paid", true);
        JsonArray history = new JsonArray();
        for (JsonElement book : order.getAsJsonArray("books")) {
            JsonObject item = new JsonObject();
            item.addProperty("purchaseId", order.get("orderId").getAsString() + "-" + book.getAsJsonObject().get("id").getAsString());
            item.addProperty("orderStatus", 1);
            item.add("book", book);
            history.add(item);
        }
        json(exchange, "purchaseHistory", history);
    }

    private void sendOtp(String contact) {
        String otp = String.format("%06d", mRandom.nextInt(1000000));
        otps.put(contact, otp);
        System.out.println("OTP for " + contact + ": " + otp);
    }

    private JsonArray books(String key, String value) {
        JsonArray books = new JsonArray();
        for (JsonElement book : mData.getAsJsonArray("books")) {
            JsonArray keys = book.getAsJsonObject().getAsJsonArray(key);
            if (keys != null && keys.contains(new com.google.gson.JsonPrimitive(value)))
                books.add(book);
        }
        return books;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private void json(HttpExchange exchange, String key, JsonElement value) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        reply(exchange, 200, new Gson().toJson(answer));
    }

    private void file(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            reply(exchange, 404, "Not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs on loopback: port 5000, the app's R.string.server_address, unless another is given. */
    public static void main(String[] args) throws IOException {
        EbookApiServer server = new EbookApiServer(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 5000);
        System.out.println("E-book API stand-in at " + server.address());
    }
}
