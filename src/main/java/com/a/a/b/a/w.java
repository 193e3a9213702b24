package com.a.a.b.a;

import com.a.a.ae;
import com.a.a.al;
import com.a.a.am;
import com.typeadapters.stream.a_2;
import com.typeadapters.stream.c;
import com.typeadapters.stream.d;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class w extends al {
	public static final am a = new x();

	/**
	 * 12-hour clock with an AM/PM marker, e.g. 13:05:09 formats as "01:05:09 PM" in an English
	 * locale.
	 */
	private final DateFormat b = new SimpleDateFormat("hh:mm:ss a");

	/**
	 * Synchronized because the shared formatter is not thread-safe. A JSON null is consumed and
	 * yields null.
	 */
	public synchronized Time a(a_2 in) throws IOException {
		if (in.f() == c.NULL) {
			in.j();
			return null;
		}

		try {
			Date date = b.parse(in.h());
			return new Time(date.getTime());
		} catch (ParseException e) {
			// Parse failures surface as ae, never as null.
			throw new ae(e);
		}
	}

	@Override
	public void a(d out, Object value) throws IOException {
		a(out, (Time) value);	}

	public synchronized void a(d out, Time time) throws IOException {
		out.b(time == null ? null : b.format(time));
	}

	@Override
	public Object b(a_2 in) throws IOException {
		return a(in);
	}
}
