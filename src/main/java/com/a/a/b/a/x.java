package com.a.a.b.a;

import com.a.a.al;
import com.a.a.am;
import com.a.a.c.a_2;
import com.a.a.k;

import java.sql.Time;

final class x implements am {
	@Override
	public al a(k gson, a_2 typeToken) {
		// Matches exactly java.sql.Time, not subclasses. Otherwise returns null.
		return typeToken.a() == Time.class ? new w() : null;
	}
}
