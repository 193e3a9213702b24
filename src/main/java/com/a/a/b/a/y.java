package com.a.a.b.a;

import com.a.a.al;
import com.a.a.c.a_2;
import com.typeadapters.stream.d;
import com.a.a.k;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes with the adapter for the value's runtime class where that is more specific. Reading
 * always goes to the delegate.
 */
final class y extends al {

	private final k a;
	private final al b;
	private final Type c;

	y(k context, al delegate, Type type) {
		this.a = context;
		this.b = delegate;
		this.c = type;
	}

	private Type a(Type declaredType, Object value) {
		
		// A null value keeps the declared type, so the delegate writes it.
		if (value != null
				&& (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class)) {
			
			return value.getClass();
		}
		return declaredType;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void a(d out, Object value) throws IOException {
		al chosen = b;
		Type runtimeType = a(c, value);
		if (runtimeType != c) {
			al runtimeTypeAdapter = a.a(a_2.a(runtimeType));
			// A runtime adapter of type s is used only when the delegate is also an s. Otherwise
			// the delegate is kept.
			if (!(runtimeTypeAdapter instanceof s)) {
				chosen = runtimeTypeAdapter;
			} else if (!(b instanceof s)) {
				
				chosen = b;
			} else {
				
				chosen = runtimeTypeAdapter;
			}
		}
		chosen.a(out, value);
	}

	@Override
	public Object b(com.a.a.d.a_2 in) throws IOException {
		return b.b(in);
	}
}
