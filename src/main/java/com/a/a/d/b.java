package com.a.a.d;

import com.typeadapters.builtin.h;
import com.a.a.b.u;

import java.io.IOException;

final class b extends u {
	@Override
	public void a(a_2 in) throws IOException {
		// Readers of type h use their own o() instead.
		if (in instanceof h) {
			((h) in).o();
			return;
		}

		// Turns a peeked name into the matching peeked string value.
		int p = in.i;
		// 0 means no token is peeked yet, so one is peeked first.
		if (p == 0) {
			p = a_2.access$200(in);
		}
		if (p == 13) {
			in.i = 9;
		} else if (p == 12) {
			in.i = 8;
		} else if (p == 14) {
			in.i = 10;
		} else {
			// Any other peeked token is not a name.
			throw new IllegalStateException("Expected a name but was " + in.f()
					+ "  at line "
					+ in.v() + " column " + in.w() + " path " + in.q());
		}
	}
}
