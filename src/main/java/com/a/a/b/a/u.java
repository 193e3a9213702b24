package com.a.a.b.a;

import com.a.a.ae;
import com.a.a.al;
import com.a.a.am;
import com.typeadapters.stream.a_2;
import com.typeadapters.stream.c;
import com.typeadapters.stream.d;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date using the pattern "MMM d, yyyy". Month names follow the default
 * locale.
 */
public final class u extends al {
	public static final am a = new v();

	private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");

	/**
	 * Synchronized because the single SimpleDateFormat is shared and not thread-safe. A JSON null
	 * is consumed and yields null.
	 */
	public synchronized Date a(a_2 in) throws IOException {
		if (in.f() == c.NULL) {
			in.j();
			return null;
		}
		try {
			return new Date(b.parse(in.h()).getTime());
		} catch (ParseException e) {
			// Unparseable text is rethrown wrapped in ae instead of returning null.
			throw new ae(e);
		}
	}

	@Override
	public void a(d out, Object value) throws IOException {
		a(out, (Date) value);
	}

	public synchronized void a(d out, Date date) throws IOException {
		out.b(date == null ? null : b.format(date));
	}

	@Override
	public Object b(a_2 in) throws IOException {
		return a(in);
	}
}
