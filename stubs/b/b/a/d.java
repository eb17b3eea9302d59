// Stand-in for a websocket client library's connection interface, under its shortened name d:
// a() tells whether the connection is open, a(uri, handler) connects, a(text) sends a text message.
package b.b.a;

public interface d {
	boolean a();

	void a(String uri, j handler) throws k;

	void a(String payload);
}
