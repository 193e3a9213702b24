package com.a.a.b.a;

import com.a.a.al;
import com.a.a.am;
import com.a.a.c.a_2;
import com.a.a.k;

import java.sql.Date;

final class v implements am {
	@Override
	public al a(k gson, a_2 typeToken) {
		// Matches exactly java.sql.Date, not subclasses. Any other type gets null.
		return typeToken.a() == Date.class ? new u() : null;
	}
}
