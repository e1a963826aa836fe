/*
 * Stand-in for the insurer's back end that the app calls: the transaction service at
 * SystemConfig.webServiceURL (/SyncDataService/NCISAMService.aspx, SOAP CallService(xml) and raw
 * XML POST), the file service at SystemConfig.FURL (/SyncDataService/fileService.aspx) and the
 * attachment page named by SystemConfig.DownFileUrl* (readFileService.aspx). It is not the real
 * system: it serves the demo data under stubs/server/data (see stubs/server/README.md) on
 * 127.0.0.1 only, over HTTPS (keystore stubs/server/stub-server.p12) and plain HTTP.
 */
package com.sylevel.stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Serves requests from in-memory copies of the demo data that start loads. Both listeners share
 * one set of handlers and one copy of that data, and every read or change of it runs while holding
 * the lock of this instance, so requests over HTTPS and HTTP see each other's writes. Nothing is
 * written back to the data files: a new start reloads them and drops all changes.
 */
public class StubServer {

	public static final String SERVICE_PATH = "/SyncDataService/NCISAMService.aspx";
	public static final String FILE_PATH = "/SyncDataService/fileService.aspx";
	public static final String READFILE_PATH = "/WebView/IE/zhichi/zhishiku/readFileService.aspx";
	public static final String KEYSTORE = "stub-server.p12";
	public static final String KEYSTORE_PASSWORD = "stubpass";
	/**
	 * The login hash sent by the app ends with this character; tally items use the same character
	 * between a value and its count.
	 */
	public static final String SEP = "\u00a7";

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NS = "http://tempuri.org/";

	/**
	 * dir is the stubs/server folder that holds the keystore; dataDir is its data subfolder, read
	 * by loadData and by the file handler.
	 */
	private final File dir;
	private final File dataDir;
	/**
	 * These three are null until start and are null again after stop; the port and URL getters
	 * read them, so they need a running server.
	 */
	private HttpsServer https;
	private HttpServer http;
	private ExecutorService executor;

	/** 用户：EMPID → user 元素（内存中的副本，改密写在这里） */
	private final Map<String, Element> users = new LinkedHashMap<String, Element>();
	/**
	 * rights is the root of rights.xml, read only by functions; messages is the root of
	 * messages.xml, whose child elements msg looks up by name.
	 */
	private Element rights;
	private Element messages;
	/** 交易码 → tx 元素（内存中的副本，写交易改的是它） */
	private final Map<String, Element> txs = new HashMap<String, Element>();
	/**
	 * Seeded from the clock modulo 100000000 and incremented once for each gen="id" value, so ids
	 * from different runs are unlikely to repeat. For example, a clock value ending in 12345678
	 * makes the first generated id 12345679.
	 */
	private final AtomicLong idSeq = new AtomicLong(System.currentTimeMillis() % 100000000L);

	/** 用 stubs/server 目录（系统属性 stub.server.dir，或从当前目录向上找） */
	public StubServer() {
		// Uses the stub.server.dir system property, or else searches upward from the working
		// directory; see findDir.
		this(findDir());
	}

	public StubServer(File dir) {
		this.dir = dir;
		this.dataDir = new File(dir, "data");
	}

	/**
	 * A non-empty stub.server.dir property wins. Otherwise the search climbs from the working
	 * directory toward the filesystem root and returns the stubs/server folder of the first
	 * ancestor that contains stubs/server/data; if none does, it throws.
	 */
	private static File findDir() {
		String p = System.getProperty("stub.server.dir");
		if (p != null && p.length() > 0) {
			return new File(p);
		}
		File d = new File("").getAbsoluteFile();
		while (d != null) {
			File f = new File(d, "stubs/server/data");
			if (f.isDirectory()) {
				return f.getParentFile();
			}
			d = d.getParentFile();
		}
		throw new IllegalStateException("stubs/server not found; set -Dstub.server.dir");
	}

	/**
	 * Starts both listeners on 127.0.0.1 (0 = any free port) and returns {httpsPort, httpPort}.
	 */
	public synchronized int[] start(int httpsPort, int httpPort) throws Exception {
		// Data is loaded before any listener exists, so no request can see empty maps. Each call
		// reloads and drops earlier in-memory changes. The pool threads are daemons, so they do
		// not keep the JVM alive on their own; main blocks its own thread to keep the process up.
		loadData();
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		// Each listener gets the same three contexts; the server picks a context by path prefix,
		// so any path that starts with one of these paths goes to that handler.
		for (HttpServer s : new HttpServer[] { https, http }) {
			s.createContext(SERVICE_PATH, new ServiceHandler());
			s.createContext(FILE_PATH, new FileHandler(false));
			s.createContext(READFILE_PATH, new FileHandler(true));
			s.setExecutor(executor);
			s.start();
		}
		return new int[] { getHttpsPort(), getHttpPort() };
	}

	/**
	 * stop(0) closes the listeners without waiting for exchanges in progress, and shutdownNow
	 * interrupts the pool threads. The nulls let stop be called again with no effect.
	 */
	public synchronized void stop() {
		if (https != null) {
			https.stop(0);
			https = null;
		}
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/**
	 * Reports the port that was actually bound, which is how a caller learns the port after
	 * passing 0 to start.
	 */
	public int getHttpsPort() {
		return https.getAddress().getPort();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	/** e.g. https://127.0.0.1:PORT */
	public String getHttpsUrl() {
		return "https://127.0.0.1:" + getHttpsPort();
	}

	/** e.g. http://127.0.0.1:PORT */
	public String getHttpUrl() {
		return "http://127.0.0.1:" + getHttpPort();
	}

	/**
	 * The PKCS12 keystore in dir holds the server key. One password opens both the store and the
	 * key. No trust managers are passed, so the defaults apply; the server needs only its own key.
	 */
	private SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(new File(dir, KEYSTORE));
		try {
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	// ------------------------------------------------------------------ data

	private synchronized void loadData() throws Exception {
		// The maps are cleared first so that a second start does not keep entries from the first.
		// Each user is cloned, its two plain passwords are replaced by their MD5, and it is filed
		// under EMPID; a later user with the same EMPID replaces an earlier one.
		users.clear();
		txs.clear();
		SAXBuilder b = new SAXBuilder();
		for (Object o : b.build(new File(dataDir, "users.xml")).getRootElement().getChildren("user")) {
			Element u = (Element) ((Element) o).clone();
			// 明文演示密码只在这里出现：内存中保存一次 MD5（与应用的 md5Digest 相同）
			u.addContent(new Element("PWDMD5").setText(md5(u.getChildText("PWD"))));
			u.addContent(new Element("PWD2MD5").setText(md5(u.getChildText("PWD2"))));
			u.removeChild("PWD");
			u.removeChild("PWD2");
			users.put(u.getChildText("EMPID"), u);
		}
		rights = b.build(new File(dataDir, "rights.xml")).getRootElement();
		messages = b.build(new File(dataDir, "messages.xml")).getRootElement();
		// Each file's name without .xml becomes its transaction code, so tx/0530.xml answers
		// TransCode 0530. listFiles gives null when the folder is missing, and then no generic
		// transactions exist.
		File[] files = new File(dataDir, "tx").listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".xml")) {
					txs.put(f.getName().substring(0, f.getName().length() - 4), b.build(f).getRootElement());
				}
			}
		}
	}

	/**
	 * An unknown key returns the key itself, so callers that format the result still get text.
	 */
	private String msg(String key) {
		String s = messages.getChildText(key);
		return s == null ? key : s;
	}

	/** 小写 MD5（GB2312 字节，与 SrxUtil.md5Digest 再 toLowerCase 相同） */
	static String md5(String s) {
		// A null input is hashed as the empty string. Each of the 16 digest bytes becomes two
		// lowercase hex digits, so the result is always 32 characters.
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] d = md.digest((s == null ? "" : s).getBytes("gb2312"));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 应用登录时发送的密码：md5(md5(明文)) + "§" */
	private static String loginHash(String pwdMd5) {
		// The argument is the stored single MD5, so the value built here is md5(md5(plain))
		// followed by SEP; login compares the sent Password against this value, ignoring case.
		return md5(pwdMd5) + SEP;
	}

	// ------------------------------------------------------------------ transactions

	/**
	 * Handles one WSUnit request document and returns the answer document: the request echoed
	 * with BaseInfo ResultCode/ResultMsg (and paging fields) set and OutputData filled.
	 */
	public String process(String requestXml, String baseUrl) {
		// A request that cannot be parsed gets a fixed answer with ResultCode -1, and nothing else
		// runs.
		Document doc;
		try {
			doc = new SAXBuilder().build(new StringReader(requestXml));
		} catch (Exception e) {
			return "<ROOT><BaseInfo><TransCode></TransCode><ResultCode>-1</ResultCode><ResultMsg>"
					+ "请求报文无法解析</ResultMsg></BaseInfo><InputData/><OutputData/></ROOT>";
		}
		Element root = doc.getRootElement();
		Element base = root.getChild("BaseInfo");
		// Missing sections are created so the handlers can rely on all three. A new BaseInfo goes
		// first, and the others go at the end.
		if (base == null) {
			base = new Element("BaseInfo");
			root.addContent(0, base);
		}
		Element input = root.getChild("InputData");
		if (input == null) {
			input = new Element("InputData");
			root.addContent(input);
		}
		Element output = root.getChild("OutputData");
		if (output == null) {
			output = new Element("OutputData");
			root.addContent(output);
		}
		// Any OutputData the client sent is dropped, so the answer holds only what this request
		// produced.
		output.removeContent();
		Req r = new Req(base, input, output, baseUrl);
		// getChildTextTrim gives null when TransCode is absent; that falls through to noTrans, and
		// the code is then formatted as "null".
		String code = base.getChildTextTrim("TransCode");
		String[] result;
		// Dispatch, data reads and writes all run under this lock, so one request's writes never
		// interleave with another's. The three built-in codes are tested before txs, so a tx file
		// named 0400, 040002 or 0331 is never used.
		synchronized (this) {
			try {
				if ("0400".equals(code)) {
					result = login(r);
				} else if ("040002".equals(code)) {
					result = changePassword(r);
				} else if ("0331".equals(code)) {
					result = functions(r);
				} else if (code != null && txs.containsKey(code)) {
					result = generic(tx(code, r), r);
				} else {
					result = new String[] { "-1", String.format(msg("noTrans"), code) };
				}
			} catch (RuntimeException e) {
				result = new String[] { "-1", msg("serverError") + e };
			}
		}
		set(base, "ResultCode", result[0]);
		set(base, "ResultMsg", result[1]);
		// The whole request document goes back as the answer, now carrying the result fields, any
		// paging fields and the filled OutputData, in raw format with a UTF-8 declaration.
		return new XMLOutputter(Format.getRawFormat().setEncoding("UTF-8")).outputString(doc);
	}

	/**
	 * Replaces the text of the first child with this name; if there is no such child, a new one is
	 * appended last.
	 */
	private static void set(Element parent, String name, String value) {
		Element e = parent.getChild(name);
		if (e == null) {
			e = new Element(name);
			parent.addContent(e);
		}
		e.setText(value);
	}

	/** 请求的各部分 */
	private static class Req {
		/**
		 * The three sections of the request document. Handlers add their answer to output in
		 * place. baseUrl is what ${base} turns into inside data.
		 */
		final Element base, input, output;
		final String baseUrl;

		Req(Element base, Element input, Element output, String baseUrl) {
			this.base = base;
			this.input = input;
			this.output = output;
			this.baseUrl = baseUrl;
		}

		/** InputData 中第一个同名元素的文本（任意层级），没有为 null */
		String param(String name) {
			// The search is depth-first in document order. For example, InputData/A/PWDTYPE is
			// found unless an earlier element, or one nested earlier, already has that name.
			Element e = find(input, name);
			return e == null ? null : e.getTextTrim();
		}

		/**
		 * Looks only at direct children of BaseInfo, with the text trimmed; an absent field gives
		 * null.
		 */
		String baseField(String name) {
			return base.getChildTextTrim(name);
		}

		/**
		 * Each child is tested before its own descendants are searched, which gives the
		 * document-order result that param relies on.
		 */
		private static Element find(Element parent, String name) {
			for (Object o : parent.getChildren()) {
				Element c = (Element) o;
				if (c.getName().equals(name)) {
					return c;
				}
				Element d = find(c, name);
				if (d != null) {
					return d;
				}
			}
			return null;
		}
	}

	/** 0400 登录：核对用户与 md5(md5(密码))§ */
	private String[] login(Req r) {
		// An unknown user and a wrong hash both give loginFailed, so the answer does not show
		// which one failed. The disabled and left checks run only after the password matches.
		String empId = r.baseField("UserName");
		String pwd = r.baseField("Password");
		Element u = empId == null ? null : users.get(empId);
		if (u == null || pwd == null || !pwd.equalsIgnoreCase(loginHash(u.getChildText("PWDMD5")))) {
			return new String[] { "-1", msg("loginFailed") };
		}
		if ("00".equals(u.getChildText("USERUSESTATUS"))) {
			return new String[] { "-1", msg("userDisabled") };
		}
		// Only the exact value "1" counts as still employed; a missing field is rejected too.
		if (!"1".equals(u.getChildText("DIMISSIONSTATUS"))) {
			return new String[] { "-1", msg("userLeft") };
		}
		// The answer copies every user field except the two stored hashes; those two then go out
		// under the names PASSWORD and PASSWORD1 as single MD5 values.
		for (Object o : u.getChildren()) {
			Element c = (Element) o;
			String n = c.getName();
			if (!n.equals("PWDMD5") && !n.equals("PWD2MD5")) {
				r.output.addContent((Element) c.clone());
			}
		}
		r.output.addContent(new Element("PASSWORD").setText(u.getChildText("PWDMD5")));
		r.output.addContent(new Element("PASSWORD1").setText(u.getChildText("PWD2MD5")));
		// 本次登录时间留到下次登录时返回
		set(u, "LASTLOGINTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// LASTLOGINTIME is rewritten only after the fields were copied, so each answer carries the
		// time of the previous login.
		return new String[] { "0", msg("loginOk") };
	}

	/** 040002 改密：PWDTYPE 00 一级和二级（首次），01 一级，02 二级，03 一级和二级 */
	private String[] changePassword(Req r) {
		// Codes map to flags: 00 and 03 change both passwords, 01 the first only and 02 the second
		// only; any other code is answered as a missing PWDTYPE. OLDPWD1 is required and checked
		// for every code, including 02.
		Element u = users.get(r.baseField("UserName"));
		if (u == null) {
			return new String[] { "-1", msg("loginFailed") };
		}
		String type = r.param("PWDTYPE");
		String old1 = r.param("OLDPWD1");
		String new1 = r.param("NEWPWD1");
		String old2 = r.param("OLDPWD2");
		String new2 = r.param("NEWPAD2");
		boolean first = "00".equals(type) || "01".equals(type) || "03".equals(type);
		boolean second = "00".equals(type) || "02".equals(type) || "03".equals(type);
		if (!first && !second) {
			return new String[] { "-1", String.format(msg("missing"), "PWDTYPE") };
		}
		if (empty(old1)) {
			return new String[] { "-1", String.format(msg("missing"), "OLDPWD1") };
		}
		if (!old1.equalsIgnoreCase(u.getChildText("PWDMD5"))) {
			return new String[] { "-1", msg("oldPwdWrong") };
		}
		// A new value is rejected when it is blank or equals the MD5 of the empty string, which is
		// what a blank field becomes once it is hashed.
		if (first && (empty(new1) || new1.equalsIgnoreCase(md5("")))) {
			return new String[] { "-1", String.format(msg("missing"), "NEWPWD1") };
		}
		if (second && (empty(new2) || new2.equalsIgnoreCase(md5("")))) {
			return new String[] { "-1", String.format(msg("missing"), "NEWPAD2") };
		}
		// The old second password is checked only for 02 and 03, and only when one was sent.
		if (("02".equals(type) || "03".equals(type)) && !empty(old2)
				&& !old2.equalsIgnoreCase(u.getChildText("PWD2MD5"))) {
			return new String[] { "-1", msg("oldPwd2Wrong") };
		}
		// New hashes are stored in lowercase, and ISFPWD is reset to 0 on every change that
		// succeeds. The next login hashes the stored PWDMD5 again, so it accepts the new password.
		if (first) {
			set(u, "PWDMD5", new1.toLowerCase());
		}
		if (second) {
			set(u, "PWD2MD5", new2.toLowerCase());
		}
		set(u, "ISFPWD", "0");
		return new String[] { "0", msg("pwdChanged") };
	}

	/** 0331 功能权限：用户渠道的全部功能 */
	private String[] functions(Req r) {
		// A role applies when the user's CHANNEL is one whole entry of its comma list. Commas are
		// added around both sides: with channels "01,02" and CHANNEL "2", ",01,02," has no ",2,",
		// so the role is skipped. Spaces around the commas are not trimmed here.
		Element u = users.get(r.baseField("UserName"));
		if (u == null) {
			return new String[] { "-1", msg("loginFailed") };
		}
		String channel = u.getChildText("CHANNEL");
		Element list = new Element("FUNCTIONLIST");
		for (Object o : rights.getChildren("role")) {
			Element role = (Element) o;
			if (("," + role.getAttributeValue("channels") + ",").indexOf("," + channel + ",") < 0) {
				continue;
			}
			// One FUNCTIONS element, keyed by the role's key, is added for each matching role. It
			// lists the role's functions in file order, each with FUNCID and FUNCNAME.
			Element key = new Element("FUNCTIONS").setAttribute("KEY", role.getAttributeValue("key"));
			for (Object f : role.getChildren("func")) {
				Element fe = (Element) f;
				key.addContent(new Element("FUNCTION")
						.addContent(new Element("FUNCID").setText(fe.getAttributeValue("id")))
						.addContent(new Element("FUNCNAME").setText(fe.getAttributeValue("name"))));
			}
			list.addContent(key);
		}
		r.output.addContent(list);
		return new String[] { "0", "" };
	}

	/**
	 * null, the empty string and whitespace all count as empty.
	 */
	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	// ------------------------------------------------------------------ generic read / write

	/** A request value: from BaseInfo when the rule says base="Name", the requesting user's field (users.xml) when user="F", else from InputData. */
	private String ruleValue(Element rule, Req r) {
		// The sources are tried in this order: base, then user, then value, then param. An unknown
		// user gives "", but a user field that is absent gives null. value is returned as written,
		// and callers decide whether to fill it. A rule with none of these attributes gives null,
		// because r.param(null) matches no element.
		String b = rule.getAttributeValue("base");
		if (b != null) {
			return r.baseField(b);
		}
		if (rule.getAttributeValue("user") != null) {
			Element u = users.get(r.baseField("UserName"));
			return u == null ? "" : u.getChildText(rule.getAttributeValue("user"));
		}
		String v = rule.getAttributeValue("value");
		if (v != null) {
			return v;
		}
		return r.param(rule.getAttributeValue("param"));
	}

	/**
	 * 交易的规则。文件的根为 variants 时, 其中各 tx 的 channels 属性列出所服务的渠道,
	 * 按请求用户的渠道选取 (都不符时用第一个)。
	 */
	private Element tx(String code, Req r) {
		// An unknown code gives null, and a plain tx element is returned as it is. For variants,
		// the entries of a channels list are trimmed by split. A variants element with no tx child
		// throws here, and process answers that with serverError.
		Element e = txs.get(code);
		if (e == null || !"variants".equals(e.getName())) {
			return e;
		}
		Element user = users.get(r.base.getChildTextTrim("UserName"));
		String channel = user == null ? "" : user.getChildText("CHANNEL");
		for (Object o : e.getChildren("tx")) {
			if (java.util.Arrays.asList(split(((Element) o).getAttributeValue("channels"))).contains(channel)) {
				return (Element) o;
			}
		}
		return (Element) e.getChildren("tx").get(0);
	}

	/**
	 * Runs one transaction from its rules: require checks, choice of the element whose rows are
	 * used, then either filtering and paging for a read or key matching and a change for a write,
	 * then output, tally and out elements, and finally the message.
	 */
	private String[] generic(Element tx, Req r) {
		// 必填项
		for (Object o : tx.getChildren("require")) {
			Element q = (Element) o;
			if (empty(ruleValue(q, r))) {
				String m = q.getAttributeValue("msg");
				String name = q.getAttributeValue("param") != null ? q.getAttributeValue("param") : q.getAttributeValue("base");
				return new String[] { "-1", m != null ? m : String.format(msg("missing"), name) };
			}
		}
		String write = tx.getAttributeValue("write");
		Element target = tx;
		// target lets one code read or write the rows of another, chosen with the same variant
		// rules. Because rows stay in memory, a write through one code shows up in later reads of
		// the other.
		if (tx.getAttributeValue("target") != null) {
			target = tx(tx.getAttributeValue("target"), r);
			if (target == null) {
				return new String[] { "-1", String.format(msg("noTrans"), tx.getAttributeValue("target")) };
			}
		}
		Element rowsEl = target.getChild("rows");
		// A missing rows element is created and kept, so the first insert into an empty
		// transaction is still there on the next request.
		if (rowsEl == null) {
			rowsEl = new Element("rows");
			target.addContent(rowsEl);
		}
		List<Element> hits = new ArrayList<Element>();
		if (write == null) {
			for (Object o : rowsEl.getChildren("row")) {
				if (matches(tx, (Element) o, r)) {
					hits.add((Element) o);
				}
			}
			page(tx, r, hits);
		} else {
			// Without key fields nothing is keyed, so delete and update answer notFound and upsert
			// always inserts.
			String[] keys = split(tx.getAttributeValue("key"));
			List<Element> keyed = new ArrayList<Element>();
			for (Object o : rowsEl.getChildren("row")) {
				if (keys.length > 0 && keyMatch(tx, (Element) o, r)) {
					keyed.add((Element) o);
				}
			}
			// delete removes every keyed row and leaves hits empty, so a list gets no items.
			if ("delete".equals(write)) {
				if (keyed.isEmpty()) {
					return new String[] { "-1", msg("notFound") };
				}
				for (Element e : keyed) {
					rowsEl.removeContent(e);
				}
			} else if ("update".equals(write) || ("upsert".equals(write) && !keyed.isEmpty())) {
				// This test can fail only for update; upsert reaches this branch only when rows
				// matched. Every keyed row gets the set rules.
				if (keyed.isEmpty()) {
					return new String[] { "-1", msg("notFound") };
				}
				for (Element e : keyed) {
					apply(tx, e, r);
				}
				hits.addAll(keyed);
			} else {
				// Inserts, for upsert with no match and for any other write value.
				Element row = new Element("row");
				// 新行的字段与已有行相同（缺的为空），便于分隔符格式的列对齐
				Element model = rowsEl.getChild("row");
				// copyKey/copyParam：新行从 copyKey 字段等于请求值的行复制而来（如复制服务记录）
				Element source = null;
				// source is the first row whose copyKey field equals the copyParam value; later
				// matches are ignored. Without copyKey or a non-blank request value, there is no
				// source.
				for (Object o : rowsEl.getChildren("row")) {
					String ck = tx.getAttributeValue("copyKey");
					if (ck != null && source == null && !empty(r.param(tx.getAttributeValue("copyParam")))
							&& r.param(tx.getAttributeValue("copyParam")).equals(((Element) o).getChildText(ck))) {
						source = (Element) o;
					}
				}
				// copyFields：只从来源行取这些字段（如按 CRM 客户号找到客户的核心客户号），没有来源行则拒绝
				String[] copyFields = split(tx.getAttributeValue("copyFields"));
				// When copyFields are listed, a source row is required.
				if (copyFields.length > 0 && source == null) {
					return new String[] { "-1", msg("notFound") };
				}
				// With a source and no field list, the new row is a full copy. Otherwise it starts
				// as empty fields named after the first existing row; copyFields that the model
				// lacks are appended.
				if (source != null && copyFields.length == 0) {
					row = (Element) source.clone();
				} else if (model != null) {
					for (Object o : model.getChildren()) {
						row.addContent(new Element(((Element) o).getName()));
					}
				}
				for (String f : copyFields) {
					set(row, f, source.getChildText(f) == null ? "" : source.getChildText(f));
				}
				// The set rules run after any copying, so they override copied values. The new row
				// goes last and is the only hit.
				apply(tx, row, r);
				rowsEl.addContent(row);
				hits.add(row);
			}
		}
		// 输出
		String listPath = tx.getAttributeValue("list");
		if (listPath == null) {
			listPath = target.getAttributeValue("list");
		}
		Element fmt = tx.getAttributeValue("item") != null || tx.getAttributeValue("list") != null ? tx : target;
		String count = tx.getAttributeValue("count");
		// Count mode works only for reads. It replaces all hits, whether paged or not, with one
		// made-up row. For example, 3 matching rows and count="NUM" give one row with NUM = 3.
		if (count != null && write == null) {
			// 计数方式：一项，字段 count 为命中的行数（如“客户是否已存在”）
			Element one = new Element("row").addContent(new Element(count).setText(String.valueOf(hits.size())));
			hits.clear();
			hits.add(one);
		}
		// 固定内容：tx 的 fixed 下的元素原样放进 OutputData（列表旁的其他节点），列表路径上的同名节点与之合并
		if (tx.getChild("fixed") != null) {
			for (Object o : tx.getChild("fixed").getChildren()) {
				r.output.addContent((Element) ((Element) o).clone());
			}
		}
		// The path is split on slashes, reusing or creating one element at each step. For example,
		// "LIST/ITEMS" leads to OutputData/LIST/ITEMS, and each hit becomes one item there,
		// followed by its out elements with to="item".
		if (listPath != null && listPath.length() > 0) {
			Element parent = r.output;
			for (String p : listPath.split("/")) {
				Element c = parent.getChild(p);
				if (c == null) {
					c = new Element(p);
					parent.addContent(c);
				}
				parent = c;
			}
			for (Element row : hits) {
				// In count mode the count row is rendered through a bare tx element, so it gets
				// all its fields as elements under the default name. It is then renamed to fmt's
				// item name.
				Element item = render(count != null && write == null ? new Element("tx") : fmt, row, r);
				if (count != null && write == null) {
					item.setName(fmt.getAttributeValue("item", "ITEM"));
				}
				for (Object o : tx.getChildren("out")) {
					Element oe = (Element) o;
					if ("item".equals(oe.getAttributeValue("to"))) {
						item.addContent(new Element(oe.getAttributeValue("name")).setText(outValue(oe, row, r)));
					}
				}
				parent.addContent(item);
			}
		} else if (!hits.isEmpty() && !"none".equals(listPath)) {
			// With no list path, or an empty one, only the first hit is rendered, and its children
			// are moved straight into OutputData.
			Element one = render(fmt, hits.get(0), r);
			r.output.addContent(one.removeContent());
		}
		// 分组计数：tally 按行的 field 分组，每组一项“值§行数”，放在 list 路径下（如 0530 各处理状态的线索条数）
		for (Object o : tx.getChildren("tally")) {
			Element t = (Element) o;
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (Element row : hits) {
				String v = fill(row.getChildText(t.getAttributeValue("field")), r);
				counts.put(v, counts.containsKey(v) ? counts.get(v) + 1 : 1);
			}
			Element parent = r.output;
			for (String p : t.getAttributeValue("list").split("/")) {
				Element c = parent.getChild(p);
				if (c == null) {
					c = new Element(p);
					parent.addContent(c);
				}
				parent = c;
			}
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				parent.addContent(new Element(t.getAttributeValue("item", "ITEM")).setText(e.getKey() + "§" + e.getValue()));
			}
		}
		// The other out elements go directly into OutputData and take their fields from the first
		// hit; with no hits they are empty unless they carry a fixed value.
		for (Object o : tx.getChildren("out")) {
			Element oe = (Element) o;
			if (!"item".equals(oe.getAttributeValue("to"))) {
				r.output.addContent(new Element(oe.getAttributeValue("name"))
						.setText(outValue(oe, hits.isEmpty() ? null : hits.get(0), r)));
			}
		}
		// The message is the tx's msg; otherwise it is empty for reads and writeOk for writes.
		String ok = tx.getAttributeValue("msg");
		return new String[] { "0", ok != null ? ok : (write == null ? "" : msg("writeOk")) };
	}

	/** out 规则的值：value 原样，或取行的 field */
	private static String outValue(Element oe, Element row, Req r) {
		// A fixed value wins. Otherwise the row field is filled, and a missing row or field gives
		// "".
		if (oe.getAttributeValue("value") != null) {
			return oe.getAttributeValue("value");
		}
		String v = row == null ? null : fill(row.getChildText(oe.getAttributeValue("field")), r);
		return v == null ? "" : v;
	}

	/**
	 * A null or blank value gives no entries. Otherwise the value is trimmed, and spaces around
	 * commas are dropped: " a , b " gives a and b.
	 */
	private static String[] split(String s) {
		if (s == null || s.trim().length() == 0) {
			return new String[0];
		}
		return s.trim().split("\\s*,\\s*");
	}

	/**
	 * Every key field must match. Key i is compared with the request parameter keyParam[i], or
	 * with the parameter named like the key when keyParam is shorter. An absent parameter fails
	 * the row.
	 */
	private boolean keyMatch(Element tx, Element row, Req r) {
		String[] keys = split(tx.getAttributeValue("key"));
		String[] params = split(tx.getAttributeValue("keyParam"));
		boolean in = "in".equals(tx.getAttributeValue("keyOp"));
		for (int i = 0; i < keys.length; i++) {
			String p = i < params.length ? params[i] : keys[i];
			// With keyOp="in" the request value is a comma list, and the row matches when its
			// non-empty value is one of the entries: request "A,B" matches a row with B. Otherwise
			// the two values must be equal.
			String v = r.param(p);
			String have = fill(row.getChildText(keys[i]), r);
			// keyOp="in"：请求值是逗号分隔的多个键（如 0555 一次导入几位客户）
			if (v == null || !(in ? !empty(have) && java.util.Arrays.asList(split(v)).contains(have) : v.equals(have))) {
				return false;
			}
		}
		return true;
	}

	/** set 规则：param / base / value / gen="id" / gen="now" 写入行的 field */
	private void apply(Element tx, Element row, Req r) {
		// Rules run in order, so a later rule for the same field overwrites an earlier one. A
		// value that is null, or a from lookup with no match, leaves the field as it is; an empty
		// string is still written.
		for (Object o : tx.getChildren("set")) {
			Element s = (Element) o;
			String field = s.getAttributeValue("field");
			String v;
			String gen = s.getAttributeValue("gen");
			// gen="id" keeps an existing non-empty value, so update does not renumber rows.
			if ("id".equals(gen)) {
				if (row.getChild(field) != null && !empty(row.getChildText(field))) {
					continue;
				}
				v = String.valueOf(idSeq.incrementAndGet());
			} else if ("now".equals(gen)) {
				v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			} else if (s.getAttributeValue("user") != null) {
				// 登录用户（users.xml）的字段，如 USERNAME
				Element u = users.get(r.baseField("UserName"));
				v = u == null ? "" : u.getChildText(s.getAttributeValue("user"));
			} else if (s.getAttributeValue("from") != null) {
				// from：取另一交易中 key 字段等于请求值的行的 take 字段（如 0526 按产品代码取 0527 的产品名称）
				v = null;
				// The named code must resolve to a tx with a rows element, or the loop throws. The
				// loop does not stop at a match, so the last matching row supplies the value.
				for (Object f : tx(s.getAttributeValue("from"), r).getChild("rows").getChildren("row")) {
					if (!empty(ruleValue(s, r)) && ruleValue(s, r).equals(((Element) f).getChildText(s.getAttributeValue("key")))) {
						v = ((Element) f).getChildText(s.getAttributeValue("take"));
					}
				}
				if (v == null) {
					continue;
				}
			} else {
				v = ruleValue(s, r);
				if (v == null) {
					continue;
				}
				if (s.getAttributeValue("value") != null) {
					// Only fixed values are filled. Request values are stored as sent, and row
					// values are filled later when they are read.
					v = fill(v, r); // ${today} 等在写入时取值
				}
			}
			set(row, field, v);
		}
	}

	/** 过滤：请求值为空的规则不过滤，有 when 的规则只在请求值等于它时过滤 */
	private boolean matches(Element tx, Element row, Req r) {
		// A row must pass every filter. A filter is skipped when its request value is empty, or
		// when it has a when value that differs from the request. An unknown op lets the row
		// through.
		for (Object o : tx.getChildren("filter")) {
			Element f = (Element) o;
			String want = ruleValue(f, r);
			if (empty(want) || f.getAttributeValue("when") != null && !want.equals(f.getAttributeValue("when"))) {
				continue;
			}
			String op = f.getAttributeValue("op", "eq");
			String field = f.getAttributeValue("field");
			String have = fill(row.getChildText(field), r);
			if (have == null) {
				have = "";
			}
			if ("eq".equals(op)) {
				if (!have.equals(want)) {
					return false;
				}
			} else if ("ne".equals(op)) {
				if (have.equals(want)) {
					return false;
				}
			} else if ("like".equals(op)) {
				if (have.indexOf(want) < 0) {
					return false;
				}
			} else if ("in".equals(op) || "notin".equals(op)) {
				// 请求是逗号列表（可带单引号，如 '04','06'）；行值也可是逗号列表，有一个在请求中即符合（notin 则不符）
				String list = "," + want.replace(" ", "").replace("'", "") + ",";
				// Quotes and spaces are removed from the request, and the list is wrapped in
				// commas. For example, "'04', '06'" becomes ",04,06,", so a row value of 06 passes
				// in and fails notin. A row value may itself be a comma list, and one entry in the
				// list is enough.
				boolean any = false;
				for (String h : have.split(",")) {
					any |= list.indexOf("," + h.trim() + ",") >= 0;
				}
				if (any != "in".equals(op)) {
					return false;
				}
			} else if ("from".equals(op)) {
				// Both sides are reduced to their first 8 digits and compared as strings, which
				// orders yyyyMMdd values correctly; a row without a value never passes a date
				// bound.
				if (empty(have) || day(have).compareTo(day(want)) < 0) {
					return false;
				}
			} else if ("to".equals(op)) {
				if (empty(have) || day(have).compareTo(day(want)) > 0) {
					return false;
				}
			} else if ("mdfrom".equals(op) || "mdto".equals(op)) {
				// 生日类：只比较月日（MMdd）
				String md = day(have).length() >= 8 ? day(have).substring(4, 8) : "";
				// Only month and day are compared, taken from the row's yyyyMMdd digits; a request
				// value with fewer than 8 digits is used as it is, so four digits act as MMdd.
				String w = day(want).length() >= 8 ? day(want).substring(4, 8) : day(want);
				if (md.length() == 0 || ("mdfrom".equals(op) ? md.compareTo(w) < 0 : md.compareTo(w) > 0)) {
					return false;
				}
			}
		}
		return true;
	}

	/** 日期只比较数字 yyyyMMdd */
	private static String day(String s) {
		// All non-digits are dropped and at most 8 digits are kept, so a value in the form
		// yyyy-MM-dd HH:mm:ss is cut to its yyyyMMdd part.
		String d = s.replaceAll("[^0-9]", "");
		return d.length() > 8 ? d.substring(0, 8) : d;
	}

	/** 分页：请求 PageRowNum/RowNumStart（或 tx 的 pageSize/pageNo 参数），默认 tx 的 page */
	private void page(Element tx, Req r, List<Element> hits) {
		// Paging runs only when the tx has a page attribute. The size comes from that attribute,
		// or 50 if it is not a number. A positive size given in a request overrides it. The rows
		// kept are the page that starts at start, which is 1-based, and the totals are written
		// back into BaseInfo.
		String def = tx.getAttributeValue("page");
		if (def == null) {
			return;
		}
		int total = hits.size();
		int size = parse(def, 50);
		int start = 1;
		String sizeParam = tx.getAttributeValue("pageSize");
		String noParam = tx.getAttributeValue("pageNo");
		if (sizeParam != null && parse(r.param(sizeParam), 0) > 0) {
			size = parse(r.param(sizeParam), size);
		} else if (parse(r.baseField("PageRowNum"), 0) > 0) {
			size = parse(r.baseField("PageRowNum"), size);
		}
		int first = parse(tx.getAttributeValue("pageFirst"), 1); // 第一页的页码（默认 1，有的交易从 0 起）
		// A missing or bad page number parses to first - 1, which fails this test, so RowNumStart
		// is tried instead. For example, size 10, pageFirst 0 and page number 2 give start (2 - 0)
		// * 10 + 1 = 21.
		if (noParam != null && parse(r.param(noParam), first - 1) >= first) {
			start = (parse(r.param(noParam), first) - first) * size + 1;
		} else if (parse(r.baseField("RowNumStart"), 0) > 0) {
			start = parse(r.baseField("RowNumStart"), 1);
		}
		List<Element> pageRows = new ArrayList<Element>();
		for (int i = start - 1; i < total && pageRows.size() < size; i++) {
			if (i >= 0) {
				pageRows.add(hits.get(i));
			}
		}
		hits.clear();
		hits.addAll(pageRows);
		set(r.base, "TotalRowNum", String.valueOf(total));
		set(r.base, "PageRowNum", String.valueOf(size));
		set(r.base, "RowNumStart", String.valueOf(start));
	}

	/**
	 * A null or non-numeric value gives def, since every exception is caught.
	 */
	private static int parse(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** 一行的输出：元素方式，或 join 分隔的一段文本；hide 列出只用来过滤的字段 */
	private Element render(Element fmt, Element row, Req r) {
		// In join mode the item is one text of the filled cell texts, with join between them;
		// otherwise it holds filled copies of the cells. For example, fields="A,B=C" with join "|"
		// outputs A, then C's text under the name B, as "a|c".
		String item = fmt.getAttributeValue("item", "ITEM");
		String join = fmt.getAttributeValue("join");
		List<String> hide = java.util.Arrays.asList(split(fmt.getAttributeValue("hide")));
		Element out = new Element(item);
		StringBuilder sb = new StringBuilder();
		boolean firstField = true;
		List<Element> cells = new ArrayList<Element>();
		if (fmt.getAttributeValue("fields") != null) {
			// fields：只出所列字段, 按所列次序；“名=行字段”换个名字出（几个交易共用一份行时各取所需）
			for (String f : split(fmt.getAttributeValue("fields"))) {
				String[] nf = f.split("=", 2);
				// The part after = names the row field, and the part before it names the output; a
				// field the row lacks comes out empty.
				Element c = row.getChild(nf[nf.length - 1]);
				cells.add(c == null ? new Element(nf[0]) : ((Element) c.clone()).setName(nf[0]));
			}
		} else {
			for (Object o : row.getChildren()) {
				cells.add((Element) o);
			}
		}
		for (Element c : cells) {
			// hide is matched against output names, that is, after any renaming by fields.
			if (hide.contains(c.getName())) {
				continue;
			}
			if (join != null) {
				if (!firstField) {
					sb.append(join);
				}
				sb.append(fill(c.getText(), r));
				firstField = false;
			} else {
				Element copy = (Element) c.clone();
				fillDeep(copy, r);
				out.addContent(copy);
			}
		}
		if (join != null) {
			out.setText(sb.toString());
		}
		return out;
	}

	/**
	 * Only leaf elements are filled; text in an element that also has child elements is left as it
	 * is.
	 */
	private void fillDeep(Element e, Req r) {
		if (e.getChildren().isEmpty()) {
			e.setText(fill(e.getText(), r));
		} else {
			for (Object o : e.getChildren()) {
				fillDeep((Element) o, r);
			}
		}
	}

	/**
	 * Group 1 is the variable name, group 2 an optional day offset and group 3 an optional date
	 * pattern. The offset and the pattern take effect only for today.
	 */
	private static final Pattern VAR = Pattern.compile("\\$\\{(base|today|user)([+-]\\d+)?(?::([^}]+))?\\}");

	/**
	 * 数据中的 ${base}（本服务地址）、${today}、${today+N}、${today-N}（yyyy-MM-dd，或按冒号后给的格式，
	 * 如 ${today:yyyy/MM/dd HH:mm:ss}）、${user}
	 */
	private static String fill(String s, Req r) {
		// A ${...} that the pattern does not match is left in the text as it is. For example,
		// ${today-3} becomes the date three days back, as yyyy-MM-dd.
		if (s == null || s.indexOf("${") < 0) {
			return s;
		}
		Matcher m = VAR.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String v;
			if ("base".equals(m.group(1))) {
				v = r.baseUrl;
			} else if ("user".equals(m.group(1))) {
				v = r.baseField("UserName");
			} else {
				Calendar c = Calendar.getInstance();
				if (m.group(2) != null) {
					c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2).replace("+", "")));
				}
				v = new SimpleDateFormat(m.group(3) != null ? m.group(3) : "yyyy-MM-dd").format(c.getTime());
			}
			// quoteReplacement keeps a $ or a backslash in the value literal; a null base or user
			// becomes "".
			m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	// ------------------------------------------------------------------ HTTP

	private static byte[] readAll(InputStream in) throws IOException {
		// Reads until read returns no bytes, and does not close the stream; callers own it.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/**
	 * The scheme follows the listener type, and the port is the local one, so ${base} in data
	 * points back at the listener that took the request.
	 */
	private static String baseUrl(HttpExchange ex) {
		return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http") + "://127.0.0.1:"
				+ ex.getLocalAddress().getPort();
	}

	/**
	 * Length -1 tells the HTTP server there is no body; closing the body stream ends the exchange.
	 */
	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** 会话：没有 ASP.NET_SessionId 时发一个 */
	private static void session(HttpExchange ex) {
		// A new 24-hex-character id is issued only when the cookie is absent; the value is never
		// checked afterwards.
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie == null || cookie.indexOf("ASP.NET_SessionId=") < 0) {
			String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
			ex.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + id + "; path=/; HttpOnly");
		}
	}

	/** 交易服务：SOAP CallService(xml) 或直接 POST 的 WSUnit 报文 */
	private class ServiceHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			// Only POST is served. A request counts as SOAP when it has a SOAPAction header or its
			// body contains the envelope namespace; any other body is handed straight to process
			// as the request document.
			try {
				if (!"POST".equals(ex.getRequestMethod())) {
					send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes("UTF-8"));
					return;
				}
				session(ex);
				String body = new String(readAll(ex.getRequestBody()), "UTF-8");
				boolean soap = ex.getRequestHeaders().getFirst("SOAPAction") != null
						|| body.indexOf(SOAP_ENV) >= 0;
				if (soap) {
					String xml;
					try {
						Element env = new SAXBuilder().build(new StringReader(body)).getRootElement();
						// The first element inside Body is taken as the operation. If there is no
						// Body, or it is empty, this throws, and the client gets a 500 SOAP fault.
						Element call = (Element) env.getChild("Body", org.jdom.Namespace.getNamespace(SOAP_ENV))
								.getChildren().get(0);
						Element arg = null;
						for (Object o : call.getChildren()) {
							if ("xml".equals(((Element) o).getName())) {
								arg = (Element) o;
							}
						}
						// The request document is the text of the operation's xml child; if there
						// are several, the last one wins, and a missing one gives an empty
						// request, which process rejects.
						xml = arg == null ? "" : arg.getText();
					} catch (Exception e) {
						send(ex, 500, "text/xml; charset=utf-8", fault("Bad SOAP request: " + e).getBytes("UTF-8"));
						return;
					}
					String answer = process(xml, baseUrl(ex));
					// The answer document is escaped as text inside CallServiceResult, so the
					// client gets it back as one string.
					String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
							+ "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
							+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
							+ "<CallServiceResponse xmlns=\"" + NS + "\"><CallServiceResult>" + escape(answer)
							+ "</CallServiceResult></CallServiceResponse></soap:Body></soap:Envelope>";
					send(ex, 200, "text/xml; charset=utf-8", env.getBytes("UTF-8"));
				} else {
					send(ex, 200, "text/xml; charset=utf-8", process(body, baseUrl(ex)).getBytes("UTF-8"));
				}
			} catch (IOException e) {
				// Transport failures propagate to the server; any other failure becomes a
				// plain-text 500.
				throw e;
			} catch (Exception e) {
				send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
			}
		}
	}

	private static String fault(String m) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
				+ "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(m)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	/**
	 * Escapes only what text content needs. CR becomes a character reference because XML parsers
	 * turn a raw CR into LF.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
	}

	/**
	 * 文件服务：fileService.aspx 用请求头 userName、pwd、fileName；readFileService.aspx 用
	 * ?id=&DFusername=&DFpassword=。文件在 data/files 下。
	 */
	private class FileHandler implements HttpHandler {
		/**
		 * true for the attachment page, which reads id, DFusername and DFpassword from the query;
		 * false for the file service, which reads request headers and falls back to the fileName
		 * query parameter.
		 */
		private final boolean byQuery;

		FileHandler(boolean byQuery) {
			this.byQuery = byQuery;
		}

		@Override
		public void handle(HttpExchange ex) throws IOException {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String user, pwd, name;
			if (byQuery) {
				user = q.get("DFusername");
				pwd = q.get("DFpassword");
				name = q.get("id");
			} else {
				user = ex.getRequestHeaders().getFirst("userName");
				pwd = ex.getRequestHeaders().getFirst("pwd");
				name = ex.getRequestHeaders().getFirst("fileName");
				if (name == null) {
					name = q.get("fileName");
				}
			}
			boolean authorised;
			synchronized (StubServer.this) {
				// Checked under the instance lock because changePassword rewrites PWDMD5. Only the
				// hex digits of pwd are compared. The attachment page expects the single MD5, and
				// the file service expects md5(PWDMD5), so a value like md5(md5(plain))§ still
				// passes. A request with no user and no password is let through only for names
				// under /soft/.
				Element u = user == null ? null : users.get(user);
				// 应用更新下载（SysUpdate）按登录答复中的地址直接 GET，不带用户
				// 请求头按 ISO-8859-1 传送，"§" 可能走样：只比较其中的十六进制摘要
				// 附件页（readFileService）的 DFpassword 是登录答复中的 PASSWORD（一次 MD5）
				authorised = (u != null && pwd != null
						&& pwd.replaceAll("[^0-9A-Fa-f]", "").equalsIgnoreCase(
								byQuery ? u.getChildText("PWDMD5") : md5(u.getChildText("PWDMD5"))))
						|| (user == null && pwd == null && name != null && name.startsWith("/soft/"));
			}
			if (!authorised) {
				send(ex, 403, "text/plain; charset=utf-8", msg("loginFailed").getBytes("UTF-8"));
				return;
			}
			// Both paths are canonical, and the file must lie below data/files and be a regular
			// file. Backslashes count as separators, so a name that resolves outside data/files,
			// such as ../users.xml, gets 404.
			File root = new File(dataDir, "files").getCanonicalFile();
			File f = name == null ? null : new File(root, name.replace('\\', '/')).getCanonicalFile();
			if (f == null || !f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
				send(ex, 404, "text/plain; charset=utf-8", msg("notFound").getBytes("UTF-8"));
				return;
			}
			InputStream in = new FileInputStream(f);
			try {
				// The whole file is read into memory and sent with one fixed content type,
				// whatever its kind.
				send(ex, 200, "application/x-msdownload", readAll(in));
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Pairs without = or with an empty name are skipped, a repeated name keeps its last value, and
	 * a pair that fails to decode is skipped.
	 */
	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) {
			return m;
		}
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			try {
				if (i > 0) {
					m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			} catch (Exception e) {
				// 忽略无法解码的参数
			}
		}
		return m;
	}

	/** java com.sylevel.stub.StubServer [httpsPort] [httpPort] */
	public static void main(String[] args) throws Exception {
		// The ports default to 8443 for HTTPS and 8080 for HTTP. Joining the current thread blocks
		// forever, which keeps the process alive for the daemon pool threads.
		int hs = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
		int hp = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		StubServer s = new StubServer();
		s.start(hs, hp);
		System.out.println("stub server " + s.getHttpsUrl() + SERVICE_PATH);
		System.out.println("stub server " + s.getHttpUrl() + SERVICE_PATH);
		System.out.println("data: " + s.dataDir.getAbsolutePath() + " (Ctrl-C to stop)");
		Thread.currentThread().join();
	}
}
