// Stand-in for a websocket client library's event handler, under its shortened name j: the app
// subclasses it to hear the connection open, text messages and the close. The calls come on the
// Android main thread.
package b.b.a;

public class j {
	public void onOpen() {
	}

	public void onTextMessage(String payload) {
	}

	public void onClose(int code, String reason) {
	}
}
