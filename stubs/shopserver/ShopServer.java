package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the shop server, which can't be had here. It keeps the users, items, boxes, terms and
 * files of a data file in memory and computes each answer from them. GET of a path under "files"
 * answers the file; a POST to /name, with the account token as Authorization and JSON parameters,
 * answers JSON with status 0, or -1 for an unknown token or item or a refused request.
 * Run: java shopserver.ShopServer [port [data file]].
 */
public final class ShopServer {
  private static final long DAY = 24L * 60 * 60 * 1000;
  private final HttpServer http;
  private final JSONObject data;

  public ShopServer(int port, JSONObject data1) throws IOException {
    data = data1;
    http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public static JSONObject load(String file) throws Exception {
    return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
  }

  public static void main(String[] args) throws Exception {
    ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        load(args.length > 1 ? args[1] : "stubs/shop-data.json"));
    System.out.println("shop server on " + server.url());
  }

  public String url() {
    return "http://localhost:" + http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    byte[] body;
    try {
      JSONObject files = data.getJSONObject("files");
      if (files.has(path)) {
        body = Base64.getDecoder().decode(files.getString(path));
      } else {
        JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject user = find("users", "token", exchange.getRequestHeaders().getFirst("Authorization"));
        body = answer(path.substring(1), user, in).put("status", 0).toString().getBytes(StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      body = ("{\"status\": -1, \"message\": " + JSONObject.quote(e.toString()) + "}").getBytes(StandardCharsets.UTF_8);
    }
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private JSONObject answer(String path, JSONObject user, JSONObject in) throws Exception {
    long me = user.getLong("id");
    String itemId = in.optString("item_id");
    JSONObject out = new JSONObject();
    JSONArray list = new JSONArray();
    switch (path) {
      case "store":
        return out.put("items", data.getJSONArray("items"));
      case "box":
        boolean sent = in.getInt("tab") == 1;
        for (JSONObject entry : entries()) {
          if ((sent ? entry.getLong("sender") : entry.getLong("owner")) == me) {
            long other = entry.getLong(sent ? "owner" : "sender");
            list.put(new JSONObject(item(entry.getString("item")).toString())
                .put("friend_name", other == 0 ? "" : find("users", "id", other).getString("name"))
                .put("purchased_at", entry.getLong("purchased_at")).put("expires_at", entry.getLong("expires_at"))
                .put("item_type", entry.getInt("type"))
                .put("status", sent ? 0 : expired(entry) ? 3 : entry.getInt("status")));
          }
        }
        return out.put("items", list);
      case "trials":
        item(itemId);
        for (JSONObject entry : entries()) {
          if (holds(entry, me, itemId) && entry.getInt("type") == 2) {
            list.put(new JSONObject().put("item_id", itemId).put("item_type", 2));
          }
        }
        return out.put("items", list);
      case "friends":
        JSONArray friends = user.getJSONObject("rooms").names();
        for (int i = 0; i < friends.length(); i++) {
          list.put(new JSONObject().put("user_id", friends.getLong(i))
              .put("name", find("users", "id", friends.get(i)).getString("name")));
        }
        return out.put("friends", list);
      case "receivers":
        item(itemId);
        JSONArray ids = in.getJSONArray("user_ids");
        for (int i = 0; i < ids.length(); i++) {
          boolean holds = false;
          for (JSONObject entry : entries()) {
            holds |= holds(entry, ids.getLong(i), itemId) && !expired(entry);
          }
          if (user.getJSONObject("rooms").has(ids.getString(i)) && !holds) {
            list.put(ids.getLong(i));
          }
        }
        return out.put("user_ids", list);
      case "billing":
        return out.put("ready", in.getInt("code") == 0 ? 1 : 0);
      case "payment":
        return out.put("payment", find("users", "token", in.getString("token")).getString("payment"));
      case "gift":
        JSONObject gift = item(itemId);
        double cost = Double.parseDouble(gift.getString("price")) * in.getInt("amount");
        if (user.getDouble("balance") < cost) {
          throw new IllegalStateException("balance too low");
        }
        user.put("balance", user.getDouble("balance") - cost);
        return give(user, in.getLong("friend_id"), gift);
      case "free":
        JSONObject free = item(itemId);
        if (Double.parseDouble(free.getString("price")) > 0) {
          throw new IllegalStateException("not free");
        }
        return give(user, in.getLong("friend_id"), free);
      case "terms":
        return new JSONObject(data.getJSONObject("terms").toString());
      case "agree":
        user.put("agreed", in.getBoolean("agree"));
        return out;
      case "download":
        for (JSONObject entry : entries()) {
          if (entry.getLong("owner") == me && !expired(entry)) {
            String file = item(entry.getString("item")).getString("file");
            list.put(new JSONObject().put("item_id", entry.getString("item")).put("download_info",
                new JSONObject().put("url", file).put("file", file.substring(file.lastIndexOf('/') + 1))));
          }
        }
        return out.put("items", list);
      case "remove":
        JSONArray box = data.getJSONArray("box");
        for (int i = 0; i < box.length(); i++) {
          if (holds(box.getJSONObject(i), me, itemId) && expired(box.getJSONObject(i))) {
            box.remove(i);
            return out;
          }
        }
        throw new IllegalStateException("no expired entry");
      case "confirm":
        // The market's signed data names what was bought; its payload the gift's receiver.
        JSONObject order = new JSONObject(in.getString("signed_data"));
        long friendId = order.optLong("payload");
        return give(user, friendId == 0 ? me : friendId, item(order.getString("productId"))).put("friend_id", friendId);
      default:
        throw new IllegalArgumentException("unknown request " + path);
    }
  }

  /**
   * Puts the item in the receiver's box, bought (type 0) or as a gift (1), and answers the room
   * shared with the receiver, 0 for the user's own; a receiver who isn't a friend is refused.
   */
  private JSONObject give(JSONObject user, long receiver, JSONObject item) throws Exception {
    long me = user.getLong("id");
    long room = receiver == me ? 0 : user.getJSONObject("rooms").getLong(String.valueOf(receiver));
    long now = System.currentTimeMillis();
    data.getJSONArray("box").put(new JSONObject().put("owner", receiver).put("sender", receiver == me ? 0 : me)
        .put("item", item.getString("item_id")).put("type", receiver == me ? 0 : 1).put("status", 1)
        .put("purchased_at", now).put("expires_at", now + item.getInt("duration") * DAY));
    return new JSONObject().put("room_id", room);
  }

  private static boolean holds(JSONObject entry, long userId, String itemId) throws Exception {
    return entry.getLong("owner") == userId && entry.getString("item").equals(itemId);
  }

  private static boolean expired(JSONObject entry) throws Exception {
    return entry.getLong("expires_at") < System.currentTimeMillis();
  }

  private JSONObject item(String id) throws Exception {
    return find("items", "item_id", id);
  }

  private JSONObject find(String list, String key, Object value) throws Exception {
    for (JSONObject object : each(data.getJSONArray(list))) {
      if (String.valueOf(object.get(key)).equals(String.valueOf(value))) {
        return object;
      }
    }
    throw new IllegalArgumentException("unknown " + key + " " + value);
  }

  private List<JSONObject> entries() throws Exception {
    return each(data.getJSONArray("box"));
  }

  private static List<JSONObject> each(JSONArray array) throws Exception {
    List<JSONObject> objects = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      objects.add(array.getJSONObject(i));
    }
    return objects;
  }
}
