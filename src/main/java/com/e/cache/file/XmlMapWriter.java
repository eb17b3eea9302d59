package com.e.cache.file;

import android.util.Xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a map of String and Long values as XML: one &lt;string name=".."&gt;text&lt;/string&gt;
 * or &lt;long name=".." value=".."/&gt; per entry inside &lt;map&gt;.
 */
final class XmlMapWriter {
	static void write(Map map, OutputStream out) throws XmlPullParserException, IOException {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "utf-8");
		serializer.startDocument(null, true);
		serializer.startTag(null, "map");
		for (Object o : map.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			Object v = e.getValue();
			if (v == null) {
				continue;
			}
			if (v instanceof Long) {
				serializer.startTag(null, "long").attribute(null, "name", String.valueOf(e.getKey()))
						.attribute(null, "value", v.toString()).endTag(null, "long");
			} else if (v instanceof String) {
				serializer.startTag(null, "string").attribute(null, "name", String.valueOf(e.getKey()))
						.text((String) v).endTag(null, "string");
			} else {
				throw new XmlPullParserException("unsupported value for " + e.getKey());
			}
		}
		serializer.endTag(null, "map");
		serializer.endDocument();
	}
}
