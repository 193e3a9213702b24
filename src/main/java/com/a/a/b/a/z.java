package com.a.a.b.a;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Adapters (al) and the factories (am) binding them to types. Each factory reads an adapter field
 * declared above it. Static fields initialize in text order, so moving a factory above its adapter
 * would bind null.
 */
public final class z {
	public static final com.a.a.al a = new aa();
	public static final com.a.a.am b = a(Class.class,
			a);

	public static final com.a.a.al c = new al();
	public static final com.a.a.am d = a(BitSet.class,
			c);
	public static final com.a.a.al e = new ax();
	public static final com.a.a.al f = new bb();
	/**
	 * One adapter serves both the primitive and the boxed class, as with byte, short, int and char
	 * below.
	 */
	public static final com.a.a.am g = a(
			boolean.class, Boolean.class, e);
	public static final com.a.a.al h = new bc();
	public static final com.a.a.am i = a(byte.class,
			Byte.class, h);
	public static final com.a.a.al j = new bd();
	public static final com.a.a.am k = a(short.class,
			Short.class, j);
	public static final com.a.a.al l = new be();
	public static final com.a.a.am m = a(int.class,
			Integer.class, l);
	public static final com.a.a.al n = new bf();
	public static final com.a.a.al o = new bg();
	public static final com.a.a.al p = new ab();
	public static final com.a.a.al q = new ac();
	public static final com.a.a.am r = a(Number.class,
			q);
	public static final com.a.a.al s = new ad();
	public static final com.a.a.am t = a(
			char.class, Character.class, s);
	public static final com.a.a.al u = new ae();
	public static final com.a.a.al v = new af();
	public static final com.a.a.al w = new ag();
	public static final com.a.a.am x = a(String.class,
			u);
	public static final com.a.a.al y = new ah();
	public static final com.a.a.am z = a(
			StringBuilder.class, y);
	
	public static final com.a.a.al A = new ai();
	public static final com.a.a.am B = a(
			StringBuffer.class, A);
	public static final com.a.a.al C = new aj();
	public static final com.a.a.am D = a(URL.class, C);
	public static final com.a.a.al E = new ak();
	public static final com.a.a.am F = a(URI.class, E);
	public static final com.a.a.al G = new am();
	/**
	 * b(...) factories take a base class rather than one exact class.
	 */
	public static final com.a.a.am H = b(
			InetAddress.class, G);
	public static final com.a.a.al I = new an();
	public static final com.a.a.am J = a(UUID.class, I);
	
	public static final com.a.a.am K = new ao();

	public static final com.a.a.al L = new aq();
	/**
	 * Calendar and GregorianCalendar share adapter L.
	 */
	public static final com.a.a.am M = b(
			Calendar.class, GregorianCalendar.class, L);

	public static final com.a.a.al N = new ar();
	public static final com.a.a.am O = a(Locale.class,
			N);

	public static final com.a.a.al P = new as();
	public static final com.a.a.am Q = b(
			com.a.a.w.class, P);
	
	public static final com.a.a.am R = new at();
	
	/**
	 * This overload takes a type token instead of a Class.
	 */
	public static com.a.a.am a(com.a.a.c.a_2 type,
			com.a.a.al typeAdapter) {
		return new au(type, typeAdapter);
	}

	public static com.a.a.am a(Class type,
			com.a.a.al typeAdapter) {
		return new av(type, typeAdapter);
	}

	/**
	 * Pairs a primitive class with its wrapper, e.g. int.class with Integer.class, under one
	 * adapter.
	 */
	public static com.a.a.am a(Class unboxed,
			Class boxed, com.a.a.al typeAdapter) {
		return new aw(unboxed, boxed, typeAdapter);
	}

	public static com.a.a.am b(Class base,
			com.a.a.al typeAdapter) {
		return new az(base, typeAdapter);
	}

	/**
	 * Base class plus one subclass, both bound to the same adapter.
	 */
	public static com.a.a.am b(Class base,
			Class sub, com.a.a.al typeAdapter) {
		return new ay(base, sub, typeAdapter);
	}
}
