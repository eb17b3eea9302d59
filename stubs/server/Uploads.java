package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.json.JSONObject;

import com.melvetro.personal.request.DesCrypto;

/**
 * Stands for the backend's upload servlets (uploadServlet, dataUploadServlet) and its file host:
 * multipart field "upload" with "userOpenId" (DES-encrypted by the app) and "type"; the answer is
 * DES-encrypted JSON {stats, message, path} as the app's upload callbacks decrypt it. Stored files
 * are served back under FILES_URL.
 */
class Uploads {

	static final String FILES_PATH = "/upload/";
	static final String FILES_URL = "http://images.example:" + BackendServer.PORT + FILES_PATH;

	static String field(HttpServletRequest req, String name) throws IOException, ServletException {
		Part p = req.getPart(name);
		return p == null ? "" : new String(BackendServer.readAll(p.getInputStream()), StandardCharsets.UTF_8);
	}

	/** The user's openId the app sent DES-encrypted; blank when it does not decrypt. */
	static String openId(String encrypted) {
		try {
			return DesCrypto.decrypt(encrypted);
		} catch (Exception e) {
			return "";
		}
	}

	static String store(Part file, String name) throws IOException {
		String original = file.getSubmittedFileName() == null ? "" : file.getSubmittedFileName();
		int dot = original.lastIndexOf('.');
		String stored = name + (dot >= 0 ? original.substring(dot) : "");
		try (InputStream in = file.getInputStream()) {
			// ids start again after /reset, so a name may be taken by a file of the forgotten state
			Files.copy(in, new File(BackendServer.uploadDir, stored).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		return stored;
	}

	static class UploadServlet extends HttpServlet {
		@Override
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
			JSONObject reply;
			try {
				reply = upload(req);
			} catch (Exception e) {
				e.printStackTrace();
				reply = Api.fail("上传失败");
			}
			if (!reply.has("path")) {
				try {
					reply.put("path", "");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			resp.setContentType("text/plain;charset=UTF-8");
			resp.getOutputStream().write(DesCrypto.encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8));
		}

		JSONObject upload(HttpServletRequest req) throws Exception {
			State state = BackendServer.state;
			Part file = req.getPart("upload");
			if (file == null || file.getSize() == 0) {
				return Api.fail("没有收到文件");
			}
			synchronized (state) {
				if (req.getServletPath().endsWith("dataUploadServlet")) {
					store(file, "statistic-" + state.newId());
					state.statisticFiles++;
					return Api.ok("上传成功");
				}
				State.User u = state.usersByOpenId.get(openId(field(req, "userOpenId")));
				if (u == null) {
					return Api.fail("用户不存在");
				}
				String url = FILES_URL + store(file, state.newId());
				String type = field(req, "type");
				if ("1".equals(type)) {
					u.info.put("avatar", url);
				} else if ("3".equals(type)) {
					u.info.put("certificatesImg", url);
				}
				return Api.ok("上传成功").put("path", url);
			}
		}
	}

	/** GET /upload/NAME: a stored file. */
	static class FileServlet extends HttpServlet {
		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			String name = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
			File f = new File(BackendServer.uploadDir, name);
			if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
				resp.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			String type = URLConnection.guessContentTypeFromName(name);
			resp.setContentType(type != null ? type : "application/octet-stream");
			resp.setContentLengthLong(f.length());
			Files.copy(f.toPath(), resp.getOutputStream());
		}
	}
}
