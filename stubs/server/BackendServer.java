package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * Stands for the app's backend server (app/upload/server/jobs/partner.example:8083): the JSON API
 * at /saturn/api, the upload servlets, the stored files and the presence websocket, on one port of
 * 127.0.0.1 (stubs/hosts points the code's hosts here). State is kept in memory; GET /reset
 * forgets it and reads data.json again.
 *
 * Alone (from the project root): mvn -q -B -o compile exec:java -Dexec.mainClass=server.BackendServer
 * -Dexec.classpathScope=compile
 */
public class BackendServer {

	public static final int PORT = 8083;
	/** The address stubs/hosts (-Djdk.net.hosts.file) gives the app's hosts; another hosts file moves it. */
	static final String HOST = hostOf("app.example");
	static final String BASE = "http://" + HOST + ":" + PORT;
	/** Set (JVM-wide, so across Robolectric's class loaders) once a server answers on PORT. */
	static final String RUNNING = "backend.server.running";

	static State state;
	static File uploadDir;

	public static void main(String[] args) throws Exception {
		ensureStarted();
		System.out.println("[backend] listening on " + BASE);
		Thread.currentThread().join();
	}

	/** Starts the server once per JVM; when one already answers on the port it is reused. */
	public static synchronized void ensureStarted() {
		// The chat accounts go to the chat stand-in of the caller's class loader (Robolectric's
		// sandbox), even when the server was started from another one.
		System.getProperties().put(LoginMethods.CHAT_HOOK, (BiConsumer<String, String>) LoginMethods::createChatAccount);
		System.getProperties().put(PartnerMethods.GROUP_HOOK, (java.util.function.Consumer<String[]>) PartnerMethods::createChatGroup);
		if (System.getProperty(RUNNING) != null) {
			return;
		}
		try {
			start();
		} catch (Exception e) {
			if (!(e instanceof BindException || e.getCause() instanceof BindException) || !answers()) {
				throw new IllegalStateException("backend server did not start", e);
			}
		}
		System.setProperty(RUNNING, BASE);
	}

	/**
	 * Forgets users and calls and reloads data.json (over HTTP, so it reaches the running copy);
	 * the chat service of the caller's class loader forgets their chat accounts first, and the
	 * reload makes the companies' accounts in it anew.
	 */
	public static void reset() {
		ensureStarted();
		com.easemob.chat.EMChatService.reset();
		try {
			get(BASE + "/reset");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String hostOf(String name) {
		try {
			return java.net.InetAddress.getByName(name).getHostAddress();
		} catch (IOException e) {
			return "127.0.0.1";
		}
	}

	static boolean answers() {
		try {
			return "ok".equals(get(BASE + "/ping"));
		} catch (IOException e) {
			return false;
		}
	}

	/** The presence the websocket last reported for a user: "front", "back", or "" for none. */
	public static String presence(String openId) throws IOException {
		return get(BASE + "/presence?openid=" + java.net.URLEncoder.encode(openId, "UTF-8"));
	}

	static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private static void start() throws Exception {
		System.setProperty("org.eclipse.jetty.LEVEL", System.getProperty("org.eclipse.jetty.LEVEL", "WARN"));
		File data = new File(System.getProperty("backend.data", "stubs/server/data.json"));
		state = new State(data);
		uploadDir = java.nio.file.Files.createTempDirectory("backend-uploads").toFile();
		// The published release the version check points at (data.json "version"), as its publisher uploaded it.
		String release = state.data.getJSONObject("version").optString("path");
		java.nio.file.Files.write(new File(uploadDir, release.substring(release.lastIndexOf('/') + 1)).toPath(),
				("release " + state.data.getJSONObject("version").optInt("version")).getBytes(StandardCharsets.UTF_8));
		// The pictures data.json names (ad, banners, logos, job photos), as their publishers uploaded them.
		byte[] picture = java.nio.file.Files.readAllBytes(new File(data.getParentFile(), "placeholder.png").toPath());
		java.util.regex.Matcher named = java.util.regex.Pattern.compile(Uploads.FILES_PATH + "([\\w-]+\\.png)").matcher(
				new String(java.nio.file.Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
		while (named.find()) {
			java.nio.file.Files.write(new File(uploadDir, named.group(1)).toPath(), picture);
		}

		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost(HOST);
		connector.setPort(PORT);
		server.addConnector(connector);

		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		context.addServlet(new ServletHolder(new ApiServlet()), "/saturn/api");
		context.addServlet(new ServletHolder(new AdminServlet()), "/reset");
		context.addServlet(new ServletHolder(new AdminServlet()), "/ping");
		context.addServlet(new ServletHolder(new AdminServlet()), "/presence");
		for (String path : new String[] { "/saturn/servlet/uploadServlet", "/server/servlet/uploadServlet",
				"/saturn/servlet/dataUploadServlet" }) {
			ServletHolder upload = new ServletHolder(new Uploads.UploadServlet());
			upload.getRegistration().setMultipartConfig(new MultipartConfigElement(uploadDir.getPath()));
			context.addServlet(upload, path);
		}
		context.addServlet(new ServletHolder(new Uploads.FileServlet()), Uploads.FILES_PATH + "*");
		context.addServlet(new ServletHolder(new PresenceServlet()), "/saturn/websocket.ws");
		server.setHandler(context);
		server.start();
	}

	/** POST /saturn/api: one JSON request in, one JSON reply out. */
	static class ApiServlet extends HttpServlet {
		@Override
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			String body = new String(readAll(req.getInputStream()), StandardCharsets.UTF_8);
			String reply = Api.answer(body, state);
			resp.setContentType("application/json;charset=UTF-8");
			resp.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** GET /ping, GET /reset and GET /presence?openid=... (the user's last "front"/"back", blank for none). */
	static class AdminServlet extends HttpServlet {
		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			if ("/reset".equals(req.getServletPath())) {
				synchronized (state) {
					state.reset();
				}
				Presence.clear();
			}
			resp.setContentType("text/plain");
			if ("/presence".equals(req.getServletPath())) {
				String st = Presence.BY_USER.get(String.valueOf(req.getParameter("openid")));
				resp.getWriter().write(st == null ? "" : st);
				return;
			}
			resp.getWriter().write("ok");
		}
	}

	/** ws://app.example:8083/saturn/websocket.ws */
	static class PresenceServlet extends WebSocketServlet {
		@Override
		public void configure(WebSocketServletFactory factory) {
			factory.register(Presence.class);
		}
	}
}
