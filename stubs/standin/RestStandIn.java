// Stand-in for the four REST services the app calls (admin, search, notification and auth), which
// can't be had here. A small working HTTP server on 127.0.0.1 (the JDK's server, Gson) that serves only
// the endpoints AdminApi, SearchApi, NotificationApi and AuthApi declare. Every answer is computed from the
// request and from the database stand-in's tree, and every change is written back to that tree, so what
// the server changes is what the app reads next. Server-side data (passwords, title length, SMS number,
// video links) lives under the tree's "standin" node. Login issues a custom token the auth stand-in accepts;
// every other request must carry a valid Firebase ID token in its "token" parameter, else 401.
package standin;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RestStandIn {

    private static final long DAY = 86_400_000L;
    private static final List<String> POST_REPOSITORIES = Arrays.asList("posts", "pendingPosts");

    private final HttpServer server;
    private final Gson gson = new Gson();

    private RestStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1, on a port the system picks. */
    public static RestStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        RestStandIn standIn = new RestStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ : the admin, search and notification services' base URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Writes this server's URLs to global/config, where the app looks for its services. */
    public void writeServiceUrls() {
        Map<String, Object> urls = new HashMap<>();
        urls.put("adminServiceUrl", getBaseUrl());
        urls.put("searchServiceUrl", getBaseUrl());
        urls.put("notificationServiceUrl", getBaseUrl());
        urls.put("authServiceUrl", getBaseUrl() + "auth/");
        ref("global/config").updateChildren(urls);
    }

    public void stop() {
        server.stop(0);
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        return new Reply(code, Collections.singletonMap("message", message));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                String decoded = URLDecoder.decode(segment, "UTF-8");
                if (decoded.contains("/") || decoded.startsWith(".")) {
                    throw new IllegalArgumentException("Bad path segment: " + decoded);
                }
                if (!decoded.isEmpty()) {
                    path.add(decoded);
                }
            }
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            reply = route(exchange.getRequestMethod(), path, query, readBody(exchange.getRequestBody()));
        } catch (RuntimeException e) {
            reply = error(e instanceof IllegalArgumentException ? 400 : 500, String.valueOf(e));
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private Reply route(String method, List<String> p, Map<String, String> q, String body) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (is(p, 4, "auth", "v1", "admin", "login") && post) {
            return login(json(body));
        }
        if (is(p, 4, "auth", "v1", "admin", "forgot") && post) {
            return forgot(json(body));
        }
        String uid = FirebaseAuth.uidForIdToken(q.get("token"));
        if (uid == null) {
            return error(401, "A valid token is required.");
        }
        if (is(p, 3, "api", "v1", "donors") || is(p, 5, "api", "v1", "donors", "lookup", "flag")
                || is(p, 5, "api", "v1", "donors", "paginated", null)) {
            String c = p.size() == 5 && p.get(3).equals("paginated") ? p.get(4) : q.get("charityId");
            if (!isStaff(c, uid)) {
                return error(403, "Not staff of this charity.");
            }
            if (p.size() == 3 && get) {
                return ok(Collections.singletonMap("result", searchDonors(c, q.get("query"),
                        Boolean.parseBoolean(q.get("ignoreDeactivated")), Boolean.parseBoolean(q.get("expanded")))));
            }
            if (p.get(3).equals("lookup") && get) {
                return donorsOfFlag(c, q.get("flagId"));
            }
            if (get) {
                return pageOfDonors(c, Integer.parseInt(q.get("pageNumber")), Integer.parseInt(q.get("pageSize")),
                        Boolean.parseBoolean(q.get("ignoreDeactivated")), q.get("sortBy"));
            }
        } else if (p.size() >= 4 && (is(p, p.size(), "api", "v1") || is(p, p.size(), "v1", "chat"))) {
            String c = p.get(2);
            if (!isStaff(c, uid)) {
                return error(403, "Not staff of this charity.");
            }
            List<String> r = p.subList(3, p.size());
            return p.get(0).equals("api") ? admin(c, uid, method, r, q, body) : chat(c, uid, method, r, q, body);
        } else if (is(p, 3, "v1", "chat", null) && get) {
            if (!isStaff(p.get(2), uid)) {
                return error(403, "Not staff of this charity.");
            }
            return ok(page(chats(p.get(2), null, null), q));
        }
        return error(404, "No such endpoint: " + method + " /" + String.join("/", p));
    }

    /** True if the path has this size and starts with these segments (null matches any). */
    private static boolean is(List<String> p, int size, String... start) {
        if (p.size() != size || p.size() < start.length) {
            return false;
        }
        for (int i = 0; i < start.length; i++) {
            if (start[i] != null && !start[i].equals(p.get(i))) {
                return false;
            }
        }
        return true;
    }

    private Reply admin(String c, String uid, String method, List<String> r, Map<String, String> q, String body) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        boolean delete = method.equals("DELETE");
        String first = r.get(0);
        if (r.size() == 1 && first.equals("titleLength") && get) {
            Object length = read("standin/charities/" + c + "/titleLength");
            return length == null ? error(404, "No title length set.") : ok(Collections.singletonMap("length", length));
        }
        if (r.size() == 1 && first.equals("donor") && get) {
            return ok(donorsSince(c, q.get("sinceName")));
        }
        if (r.size() == 2 && first.equals("donor") && r.get(1).equals("lookup") && post) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement id : new JsonParser().parse(body).getAsJsonArray()) {
                Map<String, Object> donor = map(read(c + "/donors/" + id.getAsString()));
                if (!donor.isEmpty()) {
                    found.add(donorJson(id.getAsString(), donor, false));
                }
            }
            return ok(found);
        }
        if (r.size() == 4 && first.equals("donor") && r.get(2).equals("status") && post) {
            if (read(c + "/donors/" + r.get(1)) == null) {
                return error(404, "No such donor.");
            }
            ref(c + "/donors/" + r.get(1) + "/status").setValue(r.get(3));
            return ok(donorJson(r.get(1), map(read(c + "/donors/" + r.get(1))), false));
        }
        if (r.size() == 2 && first.equals("donation") && r.get(1).equals("lasttwoweeks") && get) {
            return ok(latestDonations(c));
        }
        if (r.size() == 2 && first.equals("videos") && get) {
            Object link = read("standin/charities/" + c + "/videos/" + r.get(1));
            return link == null ? error(404, "No such video.") : ok(Collections.singletonMap("link", link));
        }
        if (r.size() == 2 && first.equals("post") && delete) {
            String repository = findPost(c, r.get(1), q.get("isPublished"));
            if (repository == null) {
                return ok(false);
            }
            Map<String, Object> removal = new HashMap<>();
            removal.put(repository + "/" + r.get(1), null);
            removal.put("comments/" + r.get(1), null);
            ref(c).updateChildren(removal);
            return ok(true);
        }
        if (r.size() == 3 && first.equals("post") && r.get(2).equals("comment") && get) {
            return ok(comments(c, r.get(1)));
        }
        if (r.size() == 4 && first.equals("post") && r.get(2).equals("comment") && delete) {
            String path = c + "/comments/" + r.get(1) + "/" + r.get(3);
            if (read(path) == null) {
                return error(404, "No such comment.");
            }
            ref(path).removeValue();
            return ok(null);
        }
        if (r.size() == 2 && first.equals("segments") && get) {
            List<Map<String, Object>> donors = donorsOfSegment(c, r.get(1));
            return donors == null ? error(404, "No such segment.") : ok(donors);
        }
        if (r.size() == 3 && first.equals("post") && r.get(2).equals("clone") && post) {
            return clonePost(c, uid, r.get(1), q.get("isPublished"), q.get("origin"));
        }
        if (r.size() == 2 && first.equals("segment") && delete) {
            Map<String, Object> segment = map(read(c + "/segments/" + r.get(1)));
            if (segment.isEmpty()) {
                return ok(false);
            }
            Map<String, Object> removal = new HashMap<>();
            removal.put("segments/" + r.get(1), null);
            if (segment.get("donorListId") != null) {
                removal.put("donorsFlags/" + segment.get("donorListId"), null);
            }
            ref(c).updateChildren(removal);
            return ok(true);
        }
        return error(404, "No such endpoint: " + method + " " + String.join("/", r));
    }

    private Reply chat(String c, String uid, String method, List<String> r, Map<String, String> q, String body) {
        boolean get = method.equals("GET");
        if (r.size() == 1 && r.get(0).equals("send") && method.equals("POST")) {
            return sendSms(c, uid, json(body));
        }
        if (r.size() == 1 && r.get(0).equals("donor") && get) {
            Map<String, Object> donor = map(read(c + "/donors/" + q.get("donorId")));
            if (donor.isEmpty()) {
                return error(404, "No such donor.");
            }
            List<Map<String, Object>> messages = messages(c, q.get("donorId"));
            Collections.sort(messages, byLong("date"));
            return ok(chatJson(c, q.get("donorId"), messages));
        }
        if (r.size() == 1 && r.get(0).equals("lookup") && get) {
            return ok(chats(c, q.get("query"), null));
        }
        if (r.size() == 2 && r.get(0).equals("lookup") && r.get(1).equals("date") && get) {
            return ok(page(chats(c, null, q.get("query") == null ? null : Long.parseLong(q.get("query"))), q));
        }
        if (r.size() == 1 && r.get(0).equals("available") && get) {
            return ok(Collections.singletonMap("success", read("standin/charities/" + c + "/smsNumber") != null));
        }
        return error(404, "No such endpoint: " + method + " " + String.join("/", r));
    }

    // ---- Auth ----

    private Reply login(JsonObject request) {
        String email = string(request, "email");
        String password = string(request, "password");
        String uid = staffUidByEmail(email);
        if (uid == null || password == null || !password.equals(read("standin/passwords/" + uid))) {
            return error(401, "Wrong e-mail or password.");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token", FirebaseAuth.issueCustomToken(uid));
        response.put("message", "Signed in as " + email + ".");
        return ok(response);
    }

    private Reply forgot(JsonObject request) {
        return staffUidByEmail(string(request, "email")) == null
                ? error(404, "No staff account has this e-mail.")
                : ok(Collections.singletonMap("message", "A password reset e-mail was sent."));
    }

    /** The uid of the enabled staff account with this e-mail, at any charity, or null. */
    private String staffUidByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Object charity : map(read("")).values()) {
            for (Map.Entry<String, Object> user : map(map(charity).get("users")).entrySet()) {
                Map<String, Object> account = map(user.getValue());
                if (email.trim().equalsIgnoreCase((String) account.get("email")) && !Boolean.TRUE.equals(account.get("disabled"))) {
                    return user.getKey();
                }
            }
        }
        return null;
    }

    private boolean isStaff(String c, String uid) {
        Map<String, Object> user = c == null ? Collections.<String, Object>emptyMap() : map(read(c + "/users/" + uid));
        return !user.isEmpty() && !Boolean.TRUE.equals(user.get("disabled"));
    }

    // ---- Donors and segments ----

    /** The donor as the app's Donor reads it, with its id; expanded adds ExtendedDonor's fields. */
    private static Map<String, Object> donorJson(String id, Map<String, Object> stored, boolean expanded) {
        Map<String, Object> donor = new LinkedHashMap<>(stored);
        donor.put("id", id);
        donor.remove("instanceIds");
        if (expanded) {
            Map<String, Object> channels = map(stored.get("notifications"));
            String phone = (String) stored.get("phoneNumber");
            boolean hasApp = !map(stored.get("instanceIds")).isEmpty();
            donor.put("hasApp", hasApp);
            if (phone != null) {
                String digits = phone.replaceAll("[^0-9]", "");
                donor.put("phoneNumberNormalized", digits.length() == 10 ? "+1" + digits : "+" + digits);
            }
            donor.put("deliveryChannel", Boolean.TRUE.equals(channels.get("sms")) && phone != null ? "sms"
                    : Boolean.TRUE.equals(channels.get("email")) && stored.get("email") != null ? "email"
                    : hasApp ? "app" : "none");
        }
        return donor;
    }

    private static String nameToShow(Map<String, Object> donor) {
        Object name = donor.get("name") != null ? donor.get("name") : donor.get("company");
        return name == null ? "" : name.toString();
    }

    private static boolean deactivated(Map<String, Object> donor) {
        return Boolean.TRUE.equals(donor.get("deactivated"));
    }

    private static Comparator<Map<String, Object>> byText(String field) {
        return (a, b) -> {
            String x = field == null ? nameToShow(a) : a.get(field) == null ? null : a.get(field).toString();
            String y = field == null ? nameToShow(b) : b.get(field) == null ? null : b.get(field).toString();
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            int order = x.compareToIgnoreCase(y);
            return order != 0 ? order : String.valueOf(a.get("id")).compareTo(String.valueOf(b.get("id")));
        };
    }

    private static Comparator<Map<String, Object>> byLong(String field) {
        return (a, b) -> Long.compare(number(a.get(field)), number(b.get(field)));
    }

    /** Every donor of the charity, with ids, ordered by the name shown. */
    private List<Map<String, Object>> donors(String c, boolean ignoreDeactivated, boolean expanded) {
        List<Map<String, Object>> donors = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map(read(c + "/donors")).entrySet()) {
            if (!(ignoreDeactivated && deactivated(map(entry.getValue())))) {
                donors.add(donorJson(entry.getKey(), map(entry.getValue()), expanded));
            }
        }
        Collections.sort(donors, byText(null));
        return donors;
    }

    private List<Map<String, Object>> searchDonors(String c, String query, boolean ignoreDeactivated, boolean expanded) {
        List<Map<String, Object>> found = new ArrayList<>();
        String text = query == null ? "" : query.trim().toLowerCase();
        String digits = text.replaceAll("[^0-9]", "");
        for (Map<String, Object> donor : donors(c, ignoreDeactivated, expanded)) {
            boolean match = text.isEmpty();
            for (String field : Arrays.asList("name", "firstName", "lastName", "company", "email")) {
                match |= donor.get(field) != null && donor.get(field).toString().toLowerCase().contains(text);
            }
            Object phone = donor.get("phoneNumber");
            match |= !digits.isEmpty() && phone != null && phone.toString().replaceAll("[^0-9]", "").contains(digits);
            if (match) {
                found.add(donor);
            }
        }
        return found;
    }

    private List<Map<String, Object>> donorsSince(String c, String sinceName) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> donor : donors(c, false, false)) {
            if (sinceName == null || nameToShow(donor).compareToIgnoreCase(sinceName) > 0) {
                found.add(donor);
            }
        }
        return found;
    }

    private Reply pageOfDonors(String c, int pageNumber, int pageSize, boolean ignoreDeactivated, String sortBy) {
        if (pageNumber < 0 || pageSize <= 0) {
            throw new IllegalArgumentException("pageNumber must be 0 or more and pageSize more than 0");
        }
        List<Map<String, Object>> donors = donors(c, ignoreDeactivated, false);
        if (sortBy != null) {
            String field = sortBy.equals("FIRST_NAME") ? "firstName" : sortBy.equals("LAST_NAME") ? "lastName"
                    : sortBy.equals("EMAIL") ? "email" : null;
            Collections.sort(donors, byText(field));
        }
        int from = Math.min(pageNumber * pageSize, donors.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", donors.subList(from, Math.min(from + pageSize, donors.size())));
        page.put("currentPage", pageNumber);
        page.put("pageAmount", (donors.size() + pageSize - 1) / pageSize);
        page.put("totalAmount", donors.size());
        return ok(page);
    }

    /** flagId names a donor list; a list without donors has no node and answers empty. */
    private Reply donorsOfFlag(String c, String flagId) {
        return ok(Collections.singletonMap("result", donorsInList(c, flagId)));
    }

    private List<Map<String, Object>> donorsInList(String c, String flag) {
        List<Map<String, Object>> donors = new ArrayList<>();
        for (String id : map(read(c + "/donorsFlags/" + flag)).keySet()) {
            Map<String, Object> donor = map(read(c + "/donors/" + id));
            if (!donor.isEmpty()) {
                donors.add(donorJson(id, donor, false));
            }
        }
        Collections.sort(donors, byText(null));
        return donors;
    }

    /**
     * The donors a segment holds: a donor list's members, or the active donors whose completed gifts
     * match its filters (recency: days since the last gift; frequency: number of gifts; amount: total in
     * cents; a missing bound is open). Null if there is no such segment.
     */
    private List<Map<String, Object>> donorsOfSegment(String c, String segmentId) {
        Map<String, Object> segment = map(read(c + "/segments/" + segmentId));
        if (segment.isEmpty()) {
            return null;
        }
        if (segment.get("donorListId") != null) {
            return donorsInList(c, segment.get("donorListId").toString());
        }
        Map<String, long[]> gifts = new HashMap<>();
        for (Object stored : map(read(c + "/donations")).values()) {
            Map<String, Object> donation = map(stored);
            Object status = donation.get("donationStatus");
            if (donation.get("donorId") != null && (status == null || status.equals("completed"))) {
                long[] sums = gifts.computeIfAbsent(donation.get("donorId").toString(), k -> new long[3]);
                sums[0] = Math.max(sums[0], number(donation.get("receivedOn")));
                sums[1]++;
                sums[2] += number(donation.get("amount"));
            }
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> donor : donors(c, true, false)) {
            long[] sums = gifts.get(donor.get("id"));
            boolean match = (segment.get("recency") == null || sums != null && inRange(segment.get("recency"), (now - sums[0]) / DAY))
                    && inRange(segment.get("frequency"), sums == null ? 0 : sums[1])
                    && inRange(segment.get("amount"), sums == null ? 0 : sums[2]);
            if (match) {
                found.add(donor);
            }
        }
        return found;
    }

    private static boolean inRange(Object range, long value) {
        Map<String, Object> bounds = map(range);
        return (bounds.get("minValue") == null || value >= number(bounds.get("minValue")))
                && (bounds.get("maxValue") == null || value <= number(bounds.get("maxValue")));
    }

    // ---- Donations, posts and comments ----

    /** Donations received in the last 14 days, oldest first, each with its donor and payment method's name. */
    private List<Map<String, Object>> latestDonations(String c) {
        long since = System.currentTimeMillis() - 14 * DAY;
        Map<String, Object> providers = map(map(read(c + "/config")).get("paymentProviderNames"));
        List<Map<String, Object>> donations = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map(read(c + "/donations")).entrySet()) {
            Map<String, Object> donation = new LinkedHashMap<>(map(entry.getValue()));
            if (number(donation.get("receivedOn")) >= since) {
                donation.put("id", entry.getKey());
                Map<String, Object> donor = map(read(c + "/donors/" + donation.get("donorId")));
                if (!donor.isEmpty()) {
                    donation.put("donor", donorJson((String) donation.get("donorId"), donor, false));
                }
                if (providers.get(donation.get("payMethod")) != null) {
                    donation.put("prettyPaymentMethod", providers.get(donation.get("payMethod")));
                }
                donations.add(donation);
            }
        }
        Collections.sort(donations, byLong("receivedOn"));
        return donations;
    }

    /** The node ("posts" or "pendingPosts") holding the post; isPublished "true"/"false" picks one, null both. */
    private String findPost(String c, String postId, String isPublished) {
        for (String repository : POST_REPOSITORIES) {
            boolean published = repository.equals("posts");
            if ((isPublished == null || Boolean.parseBoolean(isPublished) == published)
                    && read(c + "/" + repository + "/" + postId) != null) {
                return repository;
            }
        }
        return null;
    }

    /** A draft copy of the post in pendingPosts, made and scheduled now by the signed-in user. */
    private Reply clonePost(String c, String uid, String postId, String isPublished, String origin) {
        String repository = findPost(c, postId, isPublished);
        if (repository == null) {
            return error(404, "No such post.");
        }
        Map<String, Object> copy = new HashMap<>(map(read(c + "/" + repository + "/" + postId)));
        for (String field : Arrays.asList("shortUrl", "totalClicks", "notificationsCount", "segmentsCount",
                "targetedDonors", "publisherId", "donationIds")) {
            copy.remove(field);
        }
        long now = System.currentTimeMillis();
        copy.put("status", "draft");
        copy.put("authorId", uid);
        copy.put("createdOn", now);
        copy.put("modifiedOn", now);
        copy.put("scheduleTime", now);
        copy.put("cloned", true);
        copy.put("clonedBy", uid);
        copy.put("clonedOn", now);
        copy.put("clonedFrom", postId);
        if (origin != null) {
            copy.put("origin", origin);
        }
        DatabaseReference clone = ref(c + "/pendingPosts").push();
        clone.setValue(copy);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("postId", clone.getKey());
        response.put("message", "Post cloned successfully.");
        return ok(response);
    }

    /** The post's comments, newest first, each with its author. */
    private List<Map<String, Object>> comments(String c, String postId) {
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map(read(c + "/comments/" + postId)).entrySet()) {
            Map<String, Object> comment = new LinkedHashMap<>(map(entry.getValue()));
            comment.put("id", entry.getKey());
            Map<String, Object> author = map(read(c + "/donors/" + comment.get("authorId")));
            if (!author.isEmpty()) {
                comment.put("author", donorJson((String) comment.get("authorId"), author, false));
            }
            comments.add(comment);
        }
        Collections.sort(comments, Collections.reverseOrder(byLong("createdOn")));
        return comments;
    }

    // ---- Messenger ----

    private List<Map<String, Object>> messages(String c, String donorId) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Object message : map(read(c + "/chats/" + donorId)).values()) {
            messages.add(map(message));
        }
        return messages;
    }

    private Map<String, Object> chatJson(String c, String donorId, List<Map<String, Object>> messages) {
        Map<String, Object> donor = map(read(c + "/donors/" + donorId));
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("donor", donor.isEmpty() ? Collections.singletonMap("id", donorId) : donorJson(donorId, donor, true));
        chat.put("charityId", c);
        chat.put("messageList", messages);
        return chat;
    }

    /**
     * The charity's conversations, latest first, each with its newest message only; phone keeps those
     * whose donor's number holds those digits, day those with messages on the day starting there (and
     * then only that day's messages, newest first).
     */
    private List<Map<String, Object>> chats(String c, String phone, Long day) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        List<Map<String, Object>> chats = new ArrayList<>();
        for (String donorId : map(read(c + "/chats")).keySet()) {
            Object number = map(read(c + "/donors/" + donorId)).get("phoneNumber");
            if (!digits.isEmpty() && (number == null || !number.toString().replaceAll("[^0-9]", "").contains(digits))) {
                continue;
            }
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> message : messages(c, donorId)) {
                long date = number(message.get("date"));
                if (day == null || date >= day && date < day + DAY) {
                    messages.add(message);
                }
            }
            if (!messages.isEmpty()) {
                Collections.sort(messages, Collections.reverseOrder(byLong("date")));
                chats.add(chatJson(c, donorId, day == null ? messages.subList(0, 1) : messages));
            }
        }
        Collections.sort(chats, Collections.reverseOrder((a, b) -> Long.compare(latest(a), latest(b))));
        return chats;
    }

    @SuppressWarnings("unchecked")
    private static long latest(Map<String, Object> chat) {
        return number(((List<Map<String, Object>>) chat.get("messageList")).get(0).get("date"));
    }

    /** A page in the shape the app reads (content, last, totalPages), from page, size and sort "date,asc|desc". */
    private static Map<String, Object> page(List<Map<String, Object>> chats, Map<String, String> q) {
        int number = Integer.parseInt(q.get("page"));
        int size = Integer.parseInt(q.get("size"));
        if (number < 0 || size <= 0) {
            throw new IllegalArgumentException("page must be 0 or more and size more than 0");
        }
        if (q.get("sort") != null && q.get("sort").endsWith(",asc")) {
            Collections.reverse(chats);
        }
        int from = Math.min(number * size, chats.size());
        List<Map<String, Object>> content = chats.subList(from, Math.min(from + size, chats.size()));
        int totalPages = (chats.size() + size - 1) / size;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", content);
        page.put("number", number);
        page.put("size", size);
        page.put("numberOfElements", content.size());
        page.put("totalElements", chats.size());
        page.put("totalPages", totalPages);
        page.put("first", number == 0);
        page.put("last", number >= totalPages - 1);
        return page;
    }

    /** Sends the text to the donor (stored as delivered in the donor's chat), or answers why it can't. */
    private Reply sendSms(String c, String uid, JsonObject request) {
        JsonObject message = request.has("message") && request.get("message").isJsonObject()
                ? request.getAsJsonObject("message") : new JsonObject();
        String content = string(message, "content");
        String donorId = string(message, "donorId");
        String phone = string(request, "donorPhone");
        Map<String, Object> donor = donorId == null ? Collections.<String, Object>emptyMap() : map(read(c + "/donors/" + donorId));
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        Object number = donor.get("phoneNumber");
        String error = null;
        if (read("standin/charities/" + c + "/smsNumber") == null) {
            error = "BILLING_ISSUE";
        } else if (donor.isEmpty() || number == null || digits.isEmpty()
                || !number.toString().replaceAll("[^0-9]", "").endsWith(digits)) {
            error = "INVALID_NUMBER";
        } else if (!Boolean.TRUE.equals(map(donor.get("notifications")).get("sms")) || deactivated(donor)) {
            error = "OPT_OUT";
        } else if (content == null || content.trim().isEmpty()) {
            error = "INVALID_TEXT_MESSAGE";
        }
        Map<String, Object> response = new LinkedHashMap<>();
        if (error != null) {
            response.put("message", "The message was not sent.");
            response.put("error", error);
            return new Reply(400, response);
        }
        Map<String, Object> sent = new HashMap<>();
        sent.put("content", content);
        sent.put("date", message.has("date") && !message.get("date").isJsonNull() ? message.get("date").getAsLong() : System.currentTimeMillis());
        sent.put("donorId", donorId);
        sent.put("senderId", uid);
        sent.put("charityId", c);
        sent.put("sentFromCharity", true);
        sent.put("sent", true);
        sent.put("delivered", true);
        ref(c + "/chats/" + donorId).push().setValue(sent);
        response.put("message", "Message sent.");
        return ok(response);
    }

    // ---- The tree ----

    private static Object read(String path) {
        return FirebaseDatabase.read(path);
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static JsonObject json(String body) {
        JsonElement element = body.isEmpty() ? null : new JsonParser().parse(body);
        if (element == null || !element.isJsonObject()) {
            throw new IllegalArgumentException("A JSON object body is required.");
        }
        return element.getAsJsonObject();
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && object.get(field).isJsonPrimitive() ? object.get(field).getAsString() : null;
    }
}
