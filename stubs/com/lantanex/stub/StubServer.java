/*
 * The proxy accepts only CONNECT requests, then copies bytes both ways to the HTTPS server, whose
 * single handler routes each request by path. A non-GET request to a path outside PATHS gets an
 * empty 404, an /img/ path gets a generated PNG, any other GET gets a payment page, and form posts
 * are checked for their sign before answer, answerForUser and orderAnswer dispatch them in turn.
 * Form posts, lastAuthCode and completeRecharge all hold the server's lock, so the in-memory maps
 * and nextId change one request at a time. A RuntimeException in a handler becomes a code 9 reply
 * rather than a dropped exchange.
 */
package com.lantanex.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeza.lantanex.util.CryptoUtils;
import com.obmeza.lantanex.util.IdCardUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's server (https://api.house-crowd.example and https://api.service.example),
 * which can't be had here: the JDK's HTTPS server on 127.0.0.1, with a certificate for both hosts
 * that keytool makes at start, reached through a proxy beside it that answers the JVM's HTTPS proxy
 * settings (CONNECT only, so nothing travels in cleartext). It serves every path the app posts to,
 * on both hosts, checks the sign and the tokens,
 * and keeps accounts, orders and money in memory; the houses come from houses.json beside it, and
 * their pictures are small PNGs it makes itself, one solid colour for each kind of picture.
 * Payments are a billing stand-in: a recharge stays unpaid until a test calls completeRecharge.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=com.lantanex.stub.StubServer
 * -Dexec.classpathScope=compile [-Dexec.args=PORT]
 */
public class StubServer {
	static final String HOST = "https://api.house-crowd.example";
	static final char[] KEY_PASSWORD = "stubpass".toCharArray();
	static final String SIGN_KEY = "YOUR_SIGN_KEY";
	static final BigDecimal RCODE_MONEY = new BigDecimal("100.00");
	static final long DAY = 86400;
	/** The pictures' size, and their colour by kind: effect, planning, real scene and house type. */
	public static final int PICTURE_WIDTH = 64, PICTURE_HEIGHT = 48;
	static final List<String> PICTURE_KINDS = Arrays.asList("design", "plan", "real", "type");
	public static final int[] PICTURE_COLOURS = {0x3366cc, 0x33aa55, 0xdd8833, 0x8844bb};
	static final List<String> PATHS = Arrays.asList("/system/app_lang", "/system/check_version", "/deal/lists",
			"/deal/detail", "/user/get_authcode", "/user/register", "/user/login", "/user/reset_password",
			"/user/logout", "/user/profile", "/user/my_capital", "/user/get_my_score", "/user/auth_real_name",
			"/user/bind_bank", "/user/withdraw", "/trade/recharge", "/user/transaction_list",
			"/user/get_user_privilege", "/user/get_invite_code_privilege", "/user/my_deals", "/order/generate_order",
			"/order/pay_order", "/order/confirm_buy_house", "/order/confirm_no_buy");

	/** Version settings of /system/check_version; a run may change them. */
	public String minVersion = System.getProperty("stub.minVersion", "1.0.0");
	public String maxVersion = System.getProperty("stub.maxVersion", "1.0.0");
	public String versionMsg = "修复了已知问题";
	public String downloadUrl = HOST + "/download/lantanex.apk";

	private static StubServer running;
	private final HttpsServer server;
	private final ServerSocket proxy;
	private final File keyStore;
	private final Gson gson = new Gson();
	private final List<Map<String, Object>> houses;
	private final Map<String, Account> accountsByMobile = new HashMap<String, Account>();
	private final Map<String, Account> accountsById = new HashMap<String, Account>();
	private final Map<String, String> authCodes = new HashMap<String, String>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, Order> orders = new HashMap<String, Order>();
	private final Map<String, Recharge> recharges = new HashMap<String, Recharge>();
	private final Random random = new Random();
	private int nextId = 1000;

	static class Account {
		String id, mobile, password, token = "", rcode, realname = "", idno = "";
		String bank = "", bankNo = "", bankCity = "", bankBranch = "";
		boolean realnamePassed, bankBound;
		BigDecimal cash = BigDecimal.ZERO.setScale(2), frozen = BigDecimal.ZERO.setScale(2),
				invested = BigDecimal.ZERO.setScale(2);
		int invitees;
		Account inviter;
		final List<Order> orders = new ArrayList<Order>();
		final List<Map<String, Object>> transactions = new ArrayList<Map<String, Object>>();
	}

	static class Order {
		String id, orderNo, title;
		Account owner;
		Map<String, Object> house;
		BigDecimal money;
		long created, endTime;
		boolean paid;
		Boolean buy;
	}

	static class Recharge {
		Account owner;
		BigDecimal money;
		boolean paid;
	}

	public StubServer(int port) throws IOException {
		InputStream data = StubServer.class.getResourceAsStream("houses.json");
		houses = gson.fromJson(new InputStreamReader(data, StandardCharsets.UTF_8),
				new TypeToken<List<Map<String, Object>>>() {
				}.getType());
		keyStore = makeKeyStore();
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
		server.createContext("/", this::handle);
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				Socket client = proxy.accept();
				daemon(() -> tunnel(client));
			}
		});
	}

	/**
	 * Starts the stand-in once per JVM and points the JVM's HTTPS proxy at it, so the app's URLs reach
	 * it, and the JVM's trust store at its certificate.
	 */
	public static synchronized StubServer startForApp() throws IOException {
		if (running == null) {
			running = new StubServer(0);
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(running.port()));
			System.setProperty("javax.net.ssl.trustStore", running.keyStore.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_PASSWORD));
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}
		return running;
	}

	/** The proxy's port. */
	public int port() {
		return proxy.getLocalPort();
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("Stub server behind the proxy 127.0.0.1:" + stub.port() + "; point the app at it with"
				+ " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + stub.port() + " -Djavax.net.ssl.trustStore="
				+ stub.keyStore + " -Djavax.net.ssl.trustStorePassword=" + new String(KEY_PASSWORD));
	}

	/** A new key and certificate for both hosts, made by the JDK's keytool in a temporary file. */
	private static File makeKeyStore() throws IOException {
		File file = File.createTempFile("stub", ".p12");
		file.delete();
		file.deleteOnExit();
		String password = new String(KEY_PASSWORD);
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=api.house-crowd.example", "-ext", "SAN=dns:api.house-crowd.example,dns:api.service.example",
				"-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password, "-keypass", password)
				.redirectErrorStream(true).start();
		readAll(keytool.getInputStream());
		try {
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		return file;
	}

	private static SSLContext sslContext(File keyStore) throws IOException {
		try (InputStream in = new FileInputStream(keyStore)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_PASSWORD);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, KEY_PASSWORD);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), trust.getTrustManagers(), null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	interface Job {
		void run() throws Exception;
	}

	private static void daemon(Job job) {
		Thread thread = new Thread(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// the socket closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** The proxy: answers a CONNECT, then carries the tunnel both ways to the HTTPS server; refuses the rest. */
	private void tunnel(Socket client) throws IOException {
		try (Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort()); Socket from = client) {
			InputStream in = from.getInputStream();
			StringBuilder request = new StringBuilder();
			while (!request.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				request.append((char) b);
			}
			OutputStream out = from.getOutputStream();
			if (!request.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
						.getBytes(StandardCharsets.US_ASCII));
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			daemon(() -> {
				in.transferTo(upstream.getOutputStream());
				upstream.shutdownOutput();
			});
			upstream.getInputStream().transferTo(out);
		}
	}

	/** The SMS stand-in: the last code sent to a mobile, or null. */
	public synchronized String lastAuthCode(String mobile) {
		return lastCodes.get(mobile);
	}

	/** The billing stand-in's payment: completes the recharge behind a payment page url. */
	public synchronized void completeRecharge(String payUrl) {
		Recharge recharge = recharges.get(payUrl.substring(payUrl.indexOf("id=") + 3));
		if (recharge != null && !recharge.paid) {
			recharge.paid = true;
			recharge.owner.cash = recharge.owner.cash.add(recharge.money);
			record(recharge.owner, recharge.money, "账户充值");
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		String type = "application/json; charset=utf-8";
		try {
			if (!"GET".equals(exchange.getRequestMethod()) && !PATHS.contains(path)) {
				reply = new byte[0];
			} else if (path.startsWith("/img/")) {
				type = "image/png";
				reply = picture(path);
			} else if ("GET".equals(exchange.getRequestMethod())) {
				type = "text/html; charset=utf-8";
				reply = webPage(path, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
			} else {
				Map<String, String> params = form(readAll(exchange.getRequestBody()));
				Object answer;
				synchronized (this) {
					answer = signed(params) ? answer(path, params) : error(1, "签名无效");
				}
				reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = gson.toJson(error(9, "参数错误")).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(reply.length == 0 ? 404 : 200, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> params = new TreeMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** Recomputes the sign as the app's SignUtils builds it, over every parameter but sign. */
	private static boolean signed(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (!"sign".equals(param.getKey())) {
				text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
			}
		}
		String sign = CryptoUtils.hash((text + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
		return sign.equals(params.get("sign"));
	}

	private Object answer(String path, Map<String, String> p) {
		if (path.equals("/system/app_lang")) {
			return ok(appTexts());
		} else if (path.equals("/system/check_version")) {
			return ok(map("min_version", minVersion, "max_version", maxVersion, "msg", versionMsg,
					"download_url", downloadUrl));
		} else if (path.equals("/deal/lists")) {
			return houseList(p);
		} else if (path.equals("/deal/detail")) {
			Map<String, Object> house = house(p.get("id"));
			return house == null ? error(4001, "项目不存在") : ok(house);
		} else if (path.equals("/user/get_authcode")) {
			return sendAuthCode(p.get("mobile"), p.get("type"));
		} else if (path.equals("/user/register")) {
			return register(p);
		} else if (path.equals("/user/login")) {
			Account account = accountsByMobile.get(p.get("mobile"));
			if (account == null || !account.password.equals(p.get("password"))) {
				return error(2001, "手机号或密码错误");
			}
			return login(account);
		} else if (path.equals("/user/reset_password")) {
			Account account = accountsByMobile.get(p.get("mobile"));
			if (account == null || !codeMatches(p.get("mobile"), "forgot_password", p.get("verify_code"))) {
				return error(2003, "验证码错误");
			}
			account.password = p.get("password");
			return ok(null);
		}
		Account account = accountsById.get(p.containsKey("uid") ? p.get("uid") : p.get("user_id"));
		if (path.equals("/user/get_invite_code_privilege")) {
			return accountByRcode(p.get("invite_code")) == null ? error(3001, "推荐码不存在")
					: ok(map("money", RCODE_MONEY.toPlainString()));
		} else if (account == null || account.token.isEmpty() || !account.token.equals(p.get("token"))) {
			return error(1001, "token无效");
		}
		return answerForUser(path, p, account);
	}

	private Object answerForUser(String path, Map<String, String> p, Account account) {
		if (path.equals("/user/logout")) {
			account.token = "";
			return ok(null);
		} else if (path.equals("/user/profile")) {
			return ok(profile(account));
		} else if (path.equals("/user/my_capital")) {
			return ok(map("balance", money(account.cash.add(account.frozen).add(account.invested)), "cash_amount",
					money(account.cash), "frozen_amount", money(account.frozen), "invest_amount",
					money(account.invested)));
		} else if (path.equals("/user/get_my_score")) {
			return ok(scores(account));
		} else if (path.equals("/user/auth_real_name")) {
			boolean valid;
			try {
				valid = !p.get("real_name").isEmpty() && !IdCardUtil.isInvalid(p.get("idno"));
			} catch (java.text.ParseException e) {
				valid = false;
			}
			// One identity verifies one account only.
			for (Account other : accountsById.values()) {
				valid &= other == account || !other.idno.equalsIgnoreCase(p.get("idno"));
			}
			if (valid) {
				account.realnamePassed = true;
				account.realname = p.get("real_name");
				account.idno = p.get("idno");
			}
			return ok(map("auth_status", valid ? "1" : "0"));
		} else if (path.equals("/user/bind_bank")) {
			if (!account.realnamePassed) {
				return error(5741, "请先实名认证");
			}
			account.bank = p.get("bank");
			account.bankNo = p.get("bank_no");
			account.bankBranch = p.get("bank_branch");
			account.bankCity = p.get("bank_city");
			account.bankBound = true;
			return ok(map("bind_status", "1"));
		} else if (path.equals("/user/withdraw")) {
			BigDecimal amount = amount(p.get("money"));
			if (!account.bankBound) {
				return error(6001, "请先绑定银行卡");
			} else if (amount == null || amount.compareTo(BigDecimal.TEN) < 0) {
				return error(6002, "提现金额不能少于10元");
			} else if (amount.compareTo(account.cash) > 0) {
				return error(6003, "可提现余额不足");
			}
			account.cash = account.cash.subtract(amount);
			record(account, amount.negate(), "提现到" + account.bank);
			return ok(map("status", 1));
		} else if (path.equals("/trade/recharge")) {
			BigDecimal amount = amount(p.get("money"));
			if (amount == null || amount.signum() <= 0 || amount.compareTo(new BigDecimal("20000")) > 0) {
				return error(7001, "充值金额不正确");
			}
			Recharge recharge = new Recharge();
			recharge.owner = account;
			recharge.money = amount;
			String id = String.valueOf(nextId++);
			recharges.put(id, recharge);
			return ok(map("url", HOST + "/pay/recharge?id=" + id));
		} else if (path.equals("/user/transaction_list")) {
			return ok(page(account.transactions, p));
		} else if (path.equals("/user/get_user_privilege")) {
			Account inviter = account.inviter;
			return ok(map("user_rcode", account.rcode, "user_rcode_money", money(RCODE_MONEY), "invite_rcode",
					inviter == null ? "" : inviter.rcode, "invite_rcode_money",
					money(inviter == null ? BigDecimal.ZERO : RCODE_MONEY)));
		} else if (path.equals("/user/my_deals")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Order order : account.orders) {
				if (order.paid) {
					rows.add(0, dealRow(order));
				}
			}
			return ok(page(rows, p));
		}
		return orderAnswer(path, p, account);
	}

	private Object orderAnswer(String path, Map<String, String> p, Account account) {
		if (path.equals("/order/generate_order")) {
			Map<String, Object> house = house(p.get("deal_id"));
			if (!account.realnamePassed) {
				return error(5741, "请先实名认证");
			} else if (house == null || !"0".equals(house.get("deal_status"))) {
				return error(5742, "该项目当前不可认购");
			} else if (!p.get("invite_code").isEmpty() && accountByRcode(p.get("invite_code")) == null) {
				return error(3001, "推荐码不存在");
			}
			Order order = new Order();
			order.id = String.valueOf(nextId++);
			order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.id;
			order.owner = account;
			order.house = house;
			order.title = (String) house.get("title");
			order.money = new BigDecimal((String) house.get("least_money"));
			orders.put(order.id, order);
			account.orders.add(order);
			return ok(map("order_id", Integer.parseInt(order.id), "order_no", order.orderNo, "deal_money",
					money(order.money), "deal_title", order.title, "cash_amount", money(account.cash)));
		}
		Order order = orders.get(p.get("order_id"));
		if (order == null || order.owner != account) {
			return error(5801, "订单不存在");
		} else if (path.equals("/order/pay_order")) {
			if (order.paid) {
				return error(5802, "订单已支付");
			} else if (order.money.compareTo(account.cash) > 0) {
				return error(5803, "余额不足");
			}
			order.paid = true;
			order.created = System.currentTimeMillis() / 1000;
			order.endTime = order.created + DAY * Long.parseLong((String) order.house.get("lock_days"));
			account.cash = account.cash.subtract(order.money);
			account.invested = account.invested.add(order.money);
			record(account, order.money.negate(), "认购" + order.title);
			// Payment settles from the cash balance at once; the returned url only leads to the
			// result page.
			return ok(map("url", HOST + "/pay/result?order_id=" + order.id));
		} else if (dealStatus(order) != 1) {
			return error(5804, "锁定期未结束或已选择");
		}
		order.buy = path.equals("/order/confirm_buy_house");
		if (!order.buy) {
			account.invested = account.invested.subtract(order.money);
			account.cash = account.cash.add(order.money);
			record(account, order.money, "不购房退回" + order.title);
		}
		return ok(map("status", 1));
	}

	private Object sendAuthCode(String mobile, String type) {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return error(2010, "手机号格式不正确");
		} else if ("reg_authcode".equals(type) && accountsByMobile.containsKey(mobile)) {
			return error(2011, "该手机号已注册");
		} else if ("forgot_password".equals(type) && !accountsByMobile.containsKey(mobile)) {
			return error(2012, "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		authCodes.put(mobile + "|" + type, code);
		lastCodes.put(mobile, code);
		// The code only goes to standard output and to lastAuthCode; no message reaches the phone.
		System.out.println("[SMS to " + mobile + "] 验证码 " + code);
		return ok(map("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 60)));
	}

	private boolean codeMatches(String mobile, String type, String code) {
		return code != null && code.equals(authCodes.remove(mobile + "|" + type));
	}

	private Object register(Map<String, String> p) {
		String mobile = p.get("mobile");
		Account inviter = accountByRcode(p.get("invite_code"));
		if (accountsByMobile.containsKey(mobile)) {
			return error(2011, "该手机号已注册");
		} else if (!codeMatches(mobile, "reg_authcode", p.get("verify_code"))) {
			return error(2003, "验证码错误");
		} else if (!p.get("invite_code").isEmpty() && inviter == null) {
			return error(3001, "推荐码不存在");
		}
		Account account = new Account();
		account.id = String.valueOf(nextId++);
		account.mobile = mobile;
		account.password = p.get("password");
		account.rcode = "R" + account.id;
		account.inviter = inviter;
		if (inviter != null) {
			inviter.invitees++;
		}
		accountsByMobile.put(mobile, account);
		accountsById.put(account.id, account);
		return login(account);
	}

	private Object login(Account account) {
		account.token = Long.toHexString(random.nextLong()) + account.id;
		Map<String, Object> data = scores(account);
		data.putAll(map("user_id", account.id, "token", account.token, "rcode", account.rcode, "subsidy",
				money(RCODE_MONEY), "realname", account.realname, "bank_info", bankInfo(account),
				"realname_status", account.realnamePassed ? 1 : 0, "bank_status", account.bankBound ? 1 : 0,
				"bank", account.bank, "bank_no", account.bankNo));
		return ok(data);
	}

	private Account accountByRcode(String rcode) {
		for (Account account : accountsById.values()) {
			if (account.rcode.equals(rcode)) {
				return account;
			}
		}
		return null;
	}

	private static String bankInfo(Account account) {
		String no = account.bankNo;
		return account.bankBound ? account.bank + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")" : "";
	}

	private static Map<String, Object> scores(Account account) {
		return map("score", String.valueOf(account.invitees * 10), "free_house_score",
				account.invitees > 0 ? String.valueOf(account.invitees) : "", "down_payment_score",
				account.orders.isEmpty() ? "" : money(new BigDecimal(account.orders.size() * 1000)));
	}

	private static Map<String, Object> profile(Account account) {
		return map("id", account.id, "user_name", account.mobile, "name", account.realname, "mobile", account.mobile,
				"idno", account.idno, "bank_no", account.bankNo, "bank", account.bank, "bank_branch",
				account.bankBranch, "bank_city", account.bankCity, "idcard_passed", account.realnamePassed ? "1" : "0",
				"bank_passed", account.bankBound ? "1" : "0", "cash_amount", money(account.cash), "invest_amount",
				money(account.invested), "frozen_amount", money(account.frozen), "balance",
				money(account.cash.add(account.frozen).add(account.invested)), "rcode", account.rcode, "score",
				String.valueOf(account.invitees * 10), "status", 1);
	}

	private Object houseList(Map<String, String> p) {
		List<String> tags = Arrays.asList(p.get("tag").split(","));
		List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> house : houses) {
			if (matches((List<?>) house.get("tags"), tags)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(house);
				row.put("id", number(house.get("id")));
				row.put("deal_status", number(house.get("deal_status")));
				matching.add(row);
			}
		}
		return ok(page(matching, p));
	}

	/** For each key group the tag names, the house must have one of the named keys. */
	private static boolean matches(List<?> houseTags, List<String> tags) {
		for (int group = 0; group < houseTags.size(); group++) {
			boolean named = false, found = false;
			for (String tag : tags) {
				if (groupOf(tag) == group) {
					named = true;
					found |= houseTags.get(group).equals(tag);
				}
			}
			if (named && !found) {
				return false;
			}
		}
		return true;
	}

	private static int groupOf(String key) {
		if (Arrays.asList("zhu3", "chang3", "jingjin", "traval").contains(key)) {
			return 0;
		}
		return key.startsWith("house_") ? 1 : Arrays.asList("a3w", "b12w", "u1w", "b23w").contains(key) ? 2 : -1;
	}

	private Map<String, Object> house(String id) {
		for (Map<String, Object> house : houses) {
			if (String.valueOf(number(house.get("id"))).equals(id)) {
				Map<String, Object> detail = new LinkedHashMap<String, Object>(house);
				detail.put("id", id);
				detail.put("deal_status", String.valueOf(number(house.get("deal_status"))));
				return detail;
			}
		}
		return null;
	}

	private static int dealStatus(Order order) {
		return order.buy != null ? 2 : System.currentTimeMillis() / 1000 >= order.endTime ? 1 : 0;
	}

	private static Map<String, Object> dealRow(Order order) {
		int status = dealStatus(order);
		String action = order.buy == null ? "" : order.buy ? "已确认购房，请等待开发商联系" : "已选择不购房，认购款已退回余额";
		return map("order_id", order.id, "order_no", order.orderNo, "title", order.title, "house_title",
				order.house.get("house_title"), "area", order.house.get("area"), "order_money", money(order.money),
				"order_created", String.valueOf(order.created), "end_time", String.valueOf(order.endTime),
				"deal_status", status, "status_info", map("buy_msg", "购房：享受" + order.house.get("discount") + "优惠",
						"no_buy_msg", "不购房：认购款退回余额", "action_msg", action));
	}

	private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
		int size = Integer.parseInt(p.get("page_size"));
		int from = Math.min(rows.size(), (Integer.parseInt(p.get("page_no")) - 1) * size);
		return map("amount", String.valueOf(rows.size()), "list",
				new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + size))));
	}

	private static void record(Account account, BigDecimal change, String info) {
		account.transactions.add(0, map("id", account.transactions.size() + 1, "trade_info", info, "money",
				money(change), "created",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "balance", money(account.cash)));
	}

	private static Map<String, Object> appTexts() {
		return map("withdraw_info", "提现将在1-3个工作日内到账", "withdraw_duration", "1-3个工作日", "new_user_benefit",
				"新用户注册即送100元R码补贴", "assets_no_item_benefit", "您还没有认购项目，认购即享购房优惠", "hotline", "400-800-8000",
				"recharge_page_tip", "单笔充值不超过20000元", "login_msg", "登录后查看您的资产", "weixin_share",
				"我在认筹宝认购房产，注册时填写我的推荐码#rcode#可得购房补贴");
	}

	/** The payment pages the app opens in its web views. */
	private String webPage(String path, String query) {
		if (path.equals("/pay/recharge")) {
			Recharge recharge = recharges.get(query.substring(query.indexOf('=') + 1));
			return html("充值", recharge.paid ? "充值成功" : "待支付：" + money(recharge.money) + "元");
		} else if (path.equals("/pay/result")) {
			Order order = orders.get(query.substring(query.indexOf('=') + 1));
			return html("支付结果", order == null ? "订单不存在" : order.paid ? "支付成功" : "待支付");
		}
		return "";
	}

	/** A picture that houses.json names: a small PNG of one solid colour for its kind, else nothing. */
	private static byte[] picture(String path) throws IOException {
		Matcher name = Pattern.compile("/img/\\d+_(\\w+)_\\d+\\.png").matcher(path);
		if (!name.matches() || !PICTURE_KINDS.contains(name.group(1))) {
			return new byte[0];
		}
		int[] pixels = new int[PICTURE_WIDTH * PICTURE_HEIGHT];
		Arrays.fill(pixels, PICTURE_COLOURS[PICTURE_KINDS.indexOf(name.group(1))]);
		BufferedImage image = new BufferedImage(PICTURE_WIDTH, PICTURE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, PICTURE_WIDTH, PICTURE_HEIGHT, pixels, 0, PICTURE_WIDTH);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static String html(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><p>" + text
				+ "</p><a href=\"javascript:AppInterface.goToMainTabMoney()\">返回我的资产</a></body></html>";
	}

	private static BigDecimal amount(String text) {
		return text != null && text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text) : null;
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static int number(Object value) {
		return ((Number) value).intValue();
	}

	private static Map<String, Object> ok(Object data) {
		return map("code", 0, "msg", "success", "data", data);
	}

	private static Map<String, Object> error(int code, String msg) {
		return map("code", code, "msg", msg);
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}
}
