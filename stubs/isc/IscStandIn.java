/*
 * Stand-in for the ISC server, for tests and tries only: it is not the ISC server.
 * It answers the ISC paths that the adapters call from the sample data in stubs/isc/isc-data.json,
 * on localhost and the port of isc.properties; account changes stay in memory while it runs.
 */
package isc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class IscStandIn {

	private static final ObjectMapper mapper = new ObjectMapper();
	private static final Object NOT_FOUND = new Object();

	private final Map<String, List<Map<String, Object>>> data;
	private final HttpServer server;
	private final Map<String, Map<String, Object>> qrTokens = new HashMap<String, Map<String, Object>>();
	/** The last SMS code sent to each phone. */
	private final Map<String, Map<String, Object>> smsCodes = new HashMap<String, Map<String, Object>>();
	private final Random random = new Random();

	private IscStandIn() throws IOException {
		data = mapper.readValue(new File("stubs/isc/isc-data.json"),
				new TypeReference<Map<String, List<Map<String, Object>>>>() {
				});
		int port = Integer.parseInt(HttpMapBuilder.getProperty("isc.port"));
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	/** Starts the stand-in on the port of isc.properties. */
	public static IscStandIn start() throws IOException {
		IscStandIn standIn = new IscStandIn();
		standIn.server.start();
		return standIn;
	}

	public void stop() {
		server.stop(0);
	}

	/** The last SMS code sent to the phone. */
	public synchronized String lastSmsCode(String phone) {
		return (String) smsCodes.get(phone).get("code");
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("ISC stand-in on port " + HttpMapBuilder.getProperty("isc.port"));
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		readParams(exchange.getRequestURI().getRawQuery(), params);
		Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		readParams(body.hasNext() ? body.next() : null, params);
		Object answer = answer(exchange.getRequestURI().getPath().substring(1), params);
		if (answer == NOT_FOUND) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] json = mapper.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, json.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(json);
			}
		}
		exchange.close();
	}

	private static void readParams(String encoded, Map<String, String> params) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : null);
		}
	}

	private Object answer(String path, Map<String, String> p) {
		String orgId = p.get("orgId");
		switch (path) {
		case "applicationService/getApplicationLists":
			Map<String, Object> user = userBy("userId", p.get("userId"));
			return "yes".equals(p.get("isSys")) ? data.get("apps")
					: select("apps", app -> user != null && ((List<?>) user.get("appIds")).contains(app.get("appId")));
		case "orgUnitService/getOrgUnitByOrgId":
			return first(select("orgUnits", is("orgId", orgId)));
		case "orgUnitService/getOrgUnitByOrgCodes":
			return first(select("orgUnits", is("orgCode", p.get("orgCode"))));
		case "orgUnitService/getOrgUnitByOrgName":
			return subtree(orgId).stream().filter(unit -> ((String) unit.get("orgName")).contains(p.get("orgName")))
					.collect(Collectors.toList());
		case "orgUnitService/getOrgUnitChils":
			return select("orgUnits", is("parentId", orgId).and(unit -> "null".equals(p.get("attr")) || is("attr", p.get("attr")).test(unit)));
		case "orgUnitService/getRootOrgUnit":
			return select("orgUnits", is("parentId", null));
		case "orgUnitService/getAllOrgUnit":
			return data.get("orgUnits");
		case "orgUnitService/getCurrentAndAllSubOrgByOrgId":
			return subtree(orgId);
		case "orgUnitService/getApp":
			return first(select("apps", is("appId", p.get("appId"))));
		case "orgUnitService/getAuthOrgin":
			List<Object> authOrgIds = userAuths(p.get("userId"), "data").stream().filter(is("resId", p.get("resId")))
					.map(auth -> auth.get("orgId")).collect(Collectors.toList());
			return select("orgUnits", unit -> authOrgIds.contains(unit.get("orgId")));
		case "orgUnitService/getRootChilds":
			List<Object> rootIds = select("orgUnits", is("parentId", null)).stream().map(unit -> unit.get("orgId"))
					.collect(Collectors.toList());
			return tree(select("orgUnits", unit -> rootIds.contains(unit.get("parentId"))), "orgId", "parentId", "orgName");
		case "orgUnitService/getNolimitedRootChilds":
			return tree(select("orgUnits", is("parentId", null).negate()), "orgId", "parentId", "orgName");
		case "orgUnitService/getOrgUnitChilds":
			return tree(select("orgUnits", is("parentId", orgId)), "orgId", "parentId", "orgName");
		case "orgUnitService/getOrgUnitDWChilds":
			return tree(select("orgUnits", is("parentId", orgId).and(is("attr", "DW"))), "orgId", "parentId", "orgName");
		case "orgUnitService/getOrgUnitUsers":
			return tree(select("users", is("orgId", orgId)), "userId", "orgId", "userName");
		case "orgUnitService/getBaseOrgChilds":
			return tree(select("baseOrgs", is("parentId", orgId)), "orgId", "parentId", "orgName");
		case "orgUnitService/getRootBaseOrg":
			return first(select("baseOrgs", is("parentId", null)));
		case "orgUnitService/getBaseOrgUnitByOrgId":
			return first(select("baseOrgs", is("orgId", orgId)));
		case "resourceService/getTopMenuByAppid":
			return select("menus", is("appId", p.get("appId")).and(is("parentId", null)));
		case "resourceService/getMainMenuByAppid":
			return select("menus", is("appId", p.get("appId")));
		case "resourceService/getChildMenuByMenuId":
			return select("menus", is("parentId", p.get("id")));
		case "resourceService/getDataAuthByUserId":
			return userAuths(p.get("userId"), "data");
		case "resourceService/getOperateAuthByUserId":
			return userAuths(p.get("userId"), "operate");
		case "roleService/getRole":
			return first(select("roles", is("roleId", p.get("roleId"))));
		case "roleService/getRoleByCode":
			return first(select("roles", is("roleCode", p.get("roleCode"))));
		case "roleService/getRoleByName":
			return select("roles", role -> ((String) role.get("roleName")).contains(p.get("name")));
		case "roleService/getRoleAuth":
			return select("authorities", is("roleId", p.get("roleId")));
		case "roleService/getAppRoleGroups":
			return select("roles", is("roleGroupId", null));
		case "roleService/getRoleGroupRoles":
			return select("roles", is("roleGroupId", p.get("roleGroupId")));
		default:
			return path.startsWith("accountHandlerService/") ? account(path.substring(22), p) : NOT_FOUND;
		}
	}

	private Object account(String name, Map<String, String> p) {
		String phone = p.get("phone");
		Map<String, Object> qrToken = qrTokens.get(p.get("token"));
		Map<String, Object> user;
		switch (name) {
		case "getQrCodeToken":
			String token = UUID.randomUUID().toString();
			qrTokens.put(token, map("expires", expiry(p, "getQrCodeTokenFlag", Long.MAX_VALUE)));
			return map("success", true, "token", token);
		case "updateVerifyLoginTable":
			if (!live(qrToken) || userBy("account", p.get("account")) == null) {
				return refused("unknown or expired token, or unknown account");
			}
			qrToken.put("account", p.get("account"));
			return map("success", true);
		case "verifyQrCodeToken":
			return live(qrToken) ? map("success", true, "confirmed", qrToken.get("account") != null)
					: refused("unknown or expired token");
		case "getSmsCode":
			boolean registered = userBy("phone", phone) != null;
			if (registered != "01".equals(p.get("getSmsCodeType"))) {
				return refused(registered ? "phone already registered" : "unknown phone");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			String randomCode = UUID.randomUUID().toString();
			smsCodes.put(phone, map("code", code, "randomCode", randomCode, "expires",
					expiry(p, "getSmsCodeFlag", System.currentTimeMillis() + 300000)));
			System.out.println("SMS to " + phone + ": " + code);
			return map("success", true, "randomCode", randomCode);
		case "verifySmsCodeToken":
			return smsVerified(p) ? map("success", true) : refused("wrong or expired SMS code");
		case "getUserInfo":
			String flag = p.get("getUserInfoFlag");
			user = "01".equals(flag) ? (live(qrToken) ? userBy("account", qrToken.get("account")) : null)
					: "02".equals(flag) ? passwordUser(p.get("account"), p.get("password"))
					: smsVerified(p) ? userBy("phone", phone) : null;
			return user == null ? refused("login refused") : userInfo(user);
		case "modifyPassword":
			user = "01".equals(p.get("modifyPassword")) ? passwordUser(p.get("account"), p.get("oldPassword"))
					: smsVerified(p) ? userBy("phone", phone) : null;
			if (user == null) {
				return refused("wrong password or SMS code");
			}
			user.put("userPassword", p.get("newPassword"));
			return map("success", true);
		case "registerUserByPhone":
		case "registerUserByPhoneAndLogin":
			if (!smsVerified(p)) {
				return refused("wrong or expired SMS code");
			}
			List<Map<String, Object>> users = data.get("users");
			user = map("userId", "u" + (users.size() + 1), "account", phone, "userPassword", p.get("password"),
					"userName", p.get("userName"), "phone", phone, "email", p.get("email"), "sexCode", p.get("sexCode"),
					"appIds", new ArrayList<Object>(), "roleIds", new ArrayList<Object>());
			users.add(user);
			return name.equals("registerUserByPhone") ? map("success", true, "userId", user.get("userId")) : userInfo(user);
		case "modifyPhone":
		case "modifyPhoneAndUpdateAccount":
			user = p.containsKey("password") ? passwordUser(p.get("account"), p.get("password"))
					: smsVerified(p) ? userBy("account", p.get("account")) : null;
			if (user == null) {
				return refused("wrong password or SMS code");
			}
			user.put("phone", phone);
			if (name.equals("modifyPhoneAndUpdateAccount")) {
				user.put("account", phone);
			}
			return map("success", true);
		default:
			return NOT_FOUND;
		}
	}

	private Map<String, Object> userBy(String field, Object value) {
		return first(select("users", is(field, value)));
	}

	private Map<String, Object> passwordUser(String account, String password) {
		Map<String, Object> user = userBy("account", account);
		return user != null && password != null && password.equals(user.get("userPassword")) ? user : null;
	}

	/** Whether the phone was sent the SMS code of token with this randomCode, unexpired. */
	private boolean smsVerified(Map<String, String> p) {
		Map<String, Object> sms = smsCodes.get(p.get("phone"));
		return live(sms) && sms.get("code").equals(p.get("token")) && sms.get("randomCode").equals(p.get("randomCode"));
	}

	private static boolean live(Map<String, Object> expiring) {
		return expiring != null && (Long) expiring.get("expires") > System.currentTimeMillis();
	}

	/** With flag 01: validDuration seconds from now. */
	private static long expiry(Map<String, String> p, String flag, long otherwise) {
		return "01".equals(p.get(flag)) ? System.currentTimeMillis() + 1000L * Integer.parseInt(p.get("validDuration"))
				: otherwise;
	}

	private static Map<String, Object> userInfo(Map<String, Object> user) {
		Map<String, Object> info = map("success", true);
		for (String field : new String[] { "userId", "account", "userName", "phone", "email", "sexCode" }) {
			info.put(field, user.get(field));
		}
		return info;
	}

	private static Map<String, Object> refused(String message) {
		return map("success", false, "message", message);
	}

	private static Map<String, Object> map(Object... namesAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			map.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return map;
	}

	private List<Map<String, Object>> select(String kind, Predicate<Map<String, Object>> filter) {
		return data.get(kind).stream().filter(filter).collect(Collectors.toList());
	}

	private static Predicate<Map<String, Object>> is(String field, Object value) {
		return record -> Objects.equals(record.get(field), value);
	}

	private static Map<String, Object> first(List<Map<String, Object>> records) {
		return records.isEmpty() ? null : records.get(0);
	}

	/** The unit and every level below it. */
	private List<Map<String, Object>> subtree(String orgId) {
		List<Map<String, Object>> units = select("orgUnits", is("orgId", orgId));
		for (int i = 0; i < units.size(); i++) {
			units.addAll(select("orgUnits", is("parentId", units.get(i).get("orgId"))));
		}
		return units;
	}

	/** The authorities of the given type of the user's roles. */
	private List<Map<String, Object>> userAuths(String userId, String authType) {
		Map<String, Object> user = userBy("userId", userId);
		return user == null ? new ArrayList<Map<String, Object>>()
				: select("authorities", is("authType", authType).and(auth -> ((List<?>) user.get("roleIds")).contains(auth.get("roleId"))));
	}

	/** Tree nodes: id, parentId and name of each record. */
	private static List<Map<String, Object>> tree(List<Map<String, Object>> records, String idField, String parentField,
			String nameField) {
		List<Map<String, Object>> nodes = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : records) {
			Map<String, Object> node = new LinkedHashMap<String, Object>();
			node.put("id", record.get(idField));
			node.put("parentId", record.get(parentField));
			node.put("name", record.get(nameField));
			nodes.add(node);
		}
		return nodes;
	}

}
