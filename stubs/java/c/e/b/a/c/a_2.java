// Stand-in for the ad SDK's object wrapper interface (not served by any registry).
package c.e.b.a.c;

public interface a_2 {}
