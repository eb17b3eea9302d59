// Stand-in for a websocket client library's checked exception, under its shortened name k: a
// connection could not be started.
package b.b.a;

public class k extends Exception {
	public k(String message) {
		super(message);
	}
}
