package com.normevo.kenwood.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * A stand-in for the club's server, which can't be had here. It serves the calls the app makes
 * (sign-in, profile and address properties, addresses, adding and updating an address, address
 * types, countries with states) on loopback, from stubs/club-data.json, which it reads at start
 * and then keeps in memory. An added address gets a new id; names are filled from the look-ups.
 */
public class ClubServer {
    private final HttpServer server;
    private final JSONObject data;

    /**
     * Port 0 picks a free port.
     */
    public ClubServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/club-data.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < members().length(); i++) {
            JSONArray addresses = members().getJSONObject(i).getJSONArray("addresses");
            for (int j = 0; j < addresses.length(); j++) {
                fillNames(addresses.getJSONObject(j));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The stored member, or null.
     */
    public synchronized JSONObject findMember(int memberId) {
        return find(members(), "memberId", memberId);
    }

    private JSONArray members() {
        return data.optJSONArray("members");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Object answer;
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, body);
            }
            status = 200;
            reply = answer.toString();
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = message(refusal.getMessage());
        } catch (JSONException e) {
            status = 400;
            reply = message("The request cannot be read.");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String[] path, String body) throws JSONException, Refusal {
        String route = method + " " + String.join("/", path);
        if (route.equals("GET lookups/address-types")) {
            return data.getJSONArray("addressTypes");
        }
        if (route.equals("GET lookups/countries")) {
            return data.getJSONArray("countries");
        }
        if (route.equals("POST members/signin")) {
            return signIn(new JSONObject(body));
        }
        if (path.length >= 3 && path[0].equals("members")) {
            JSONObject member = findMember(parseId(path[1]));
            if (member == null) {
                throw new Refusal(404, "No such member.");
            }
            String rest = String.join("/", Arrays.copyOfRange(path, 2, path.length));
            if (method.equals("GET") && rest.equals("profile-properties")) {
                return member.getJSONObject("profileProperties");
            }
            if (method.equals("GET") && rest.equals("address-properties")) {
                return member.getJSONObject("addressDetailProperties");
            }
            if (method.equals("GET") && rest.equals("addresses")) {
                return member.getJSONArray("addresses");
            }
            if (method.equals("POST") && rest.equals("addresses")) {
                return addAddress(member, new JSONObject(body));
            }
            if (method.equals("PUT") && path.length == 4 && path[2].equals("addresses")) {
                return updateAddress(member, path[3], new JSONObject(body));
            }
        }
        throw new Refusal(404, "Unknown request: " + route);
    }

    private JSONObject signIn(JSONObject credentials) throws JSONException, Refusal {
        String userName = credentials.optString("userName");
        String password = credentials.optString("password");
        if (userName.isEmpty() || password.isEmpty()) {
            throw new Refusal(400, "Enter your user name and password.");
        }
        for (int i = 0; i < members().length(); i++) {
            JSONObject member = members().getJSONObject(i);
            if (member.getString("userName").equalsIgnoreCase(userName) && member.getString("password").equals(password)) {
                return new JSONObject().put("memberId", member.getInt("memberId")).put("displayName", member.getString("displayName"));
            }
        }
        throw new Refusal(401, "The user name or password is not correct.");
    }

    private JSONObject addAddress(JSONObject member, JSONObject address) throws JSONException, Refusal {
        checkAddress(address);
        int nextId = 0;
        for (int i = 0; i < members().length(); i++) {
            JSONArray addresses = members().getJSONObject(i).getJSONArray("addresses");
            for (int j = 0; j < addresses.length(); j++) {
                nextId = Math.max(nextId, Integer.parseInt(addresses.getJSONObject(j).getString("addressId")));
            }
        }
        address.put("addressId", String.valueOf(nextId + 1));
        member.getJSONArray("addresses").put(address);
        return address;
    }

    private JSONObject updateAddress(JSONObject member, String addressId, JSONObject address) throws JSONException, Refusal {
        JSONArray addresses = member.getJSONArray("addresses");
        for (int i = 0; i < addresses.length(); i++) {
            if (addresses.getJSONObject(i).getString("addressId").equals(addressId)) {
                checkAddress(address);
                address.put("addressId", addressId);
                addresses.put(i, address);
                return address;
            }
        }
        throw new Refusal(404, "The member has no address " + addressId + ".");
    }

    /**
     * An address needs a known type and a first line; a country, if given, must be known, and a
     * state must belong to it. Names are taken from the look-ups, not from the request.
     */
    private void checkAddress(JSONObject address) throws JSONException, Refusal {
        if (find(data.getJSONArray("addressTypes"), "addressTypeId", address.optInt("addressTypeId")) == null) {
            throw new Refusal(400, "Choose the address type.");
        }
        if (address.optString("addressLine1").trim().isEmpty()) {
            throw new Refusal(400, "Enter the first address line.");
        }
        int countryId = address.optInt("countryId");
        JSONObject country = find(data.getJSONArray("countries"), "countryId", countryId);
        if (countryId != 0 && country == null) {
            throw new Refusal(400, "Unknown country.");
        }
        int stateId = address.optInt("stateId");
        if (stateId > 0 && (country == null || find(country.getJSONArray("states"), "stateId", stateId) == null)) {
            throw new Refusal(400, "The state is not in the chosen country.");
        }
        fillNames(address);
    }

    private void fillNames(JSONObject address) throws JSONException {
        JSONObject type = find(data.getJSONArray("addressTypes"), "addressTypeId", address.optInt("addressTypeId"));
        address.put("addressTypeName", type == null ? null : type.getString("addressTypeName"));
        JSONObject country = find(data.getJSONArray("countries"), "countryId", address.optInt("countryId"));
        address.put("countryName", country == null ? null : country.getString("countryName"));
        JSONObject state = country == null ? null : find(country.getJSONArray("states"), "stateId", address.optInt("stateId"));
        address.put("stateName", state == null ? null : state.getString("stateName"));
    }

    private static JSONObject find(JSONArray items, String idKey, int id) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item.optInt(idKey) == id) {
                return item;
            }
        }
        return null;
    }

    private static int parseId(String text) throws Refusal {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refusal(404, "No such member.");
        }
    }

    private static String message(String text) {
        try {
            return new JSONObject().put("message", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
