// Stand-in for the ads SDK's object wrapper, handed across its binder calls (no ad service here).
package b.a.b.a.c;

public interface a_2 {
}
