package com.brivavik.brivavik.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's usage events (ids "th_*") in memory; no analytics service is used. */
public class EventTracker {

	public static final List<String> events = new ArrayList<>();

	public static synchronized void onEvent(Context context, String eventId) {
		events.add(eventId);
	}
}
