// Stand-in for the ads SDK's marker annotation (no ad service here).
package b.a.b.a.d;

public @interface b6 {
}
