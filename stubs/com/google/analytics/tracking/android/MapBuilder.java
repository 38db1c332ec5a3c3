// Stand-in for Google Analytics' MapBuilder: an event hit as a map of its non-null fields.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	private MapBuilder() {
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		// Plain key names are used here; the real builder uses Analytics parameter keys such as
		// &ec.
		builder.put("category", category);
		builder.put("action", action);
		builder.put("label", label);
		builder.put("value", value == null ? null : value.toString());
		return builder;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(fields);
	}

	private void put(String key, String value) {
		if (value != null) fields.put(key, value);
	}
}
