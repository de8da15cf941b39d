/*
 * Exposes bb-excel.core Clojure functions as a Java class: initialization interns the -main,
 * -equals, -toString, -hashCode and -clone vars, then loads the namespace so its definitions can
 * bind them. Every instance method and main look up their var on each call, so rebinding takes
 * effect immediately; unbound vars fall back to Object behavior, and main throws instead.
 */
package evnenor;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
  Core entry point for bb-excel.
*/
public class core {

private static final Var mainVar = Var.internPrivate("bb-excel.core", "-main");
private static final Var equalsVar = Var.internPrivate("bb-excel.core", "-equals");
private static final Var toStringVar = Var.internPrivate("bb-excel.core", "-toString");
private static final Var hashCodeVar = Var.internPrivate("bb-excel.core", "-hashCode");
private static final Var cloneVar = Var.internPrivate("bb-excel.core", "-clone");

static { 

try { Util.loadWithClass("/evnenor/core", core.class); } catch (Exception e) { throw sneaky(e); }
} 

 public boolean equals(Object obj){ var v = equalsVar.isBound() ? equalsVar.get() : null; return v != null ? ((Boolean)((IFn)v).invoke(this, obj)).booleanValue() : super.equals(obj); } 
 public String toString(){ var v = toStringVar.isBound() ? toStringVar.get() : null; return v != null ? (String)((IFn)v).invoke(this) : super.toString(); } 
 public int hashCode(){ var v = hashCodeVar.isBound() ? hashCodeVar.get() : null; return v != null ? ((Number)((IFn)v).invoke(this)).intValue() : super.hashCode(); } 
 public Object clone(){ try { var v = cloneVar.isBound() ? cloneVar.get() : null; return v != null ? ((IFn)v).invoke(this) : super.clone(); } catch (Throwable t) { throw sneaky(t); }  } 

  public static void main(String[] args) {
   var v = mainVar.isBound() ? mainVar.get() : null;
  if(v != null) {
    ((IFn) v).applyTo(RT.seq(args));
    return;
  }
  throw new UnsupportedOperationException("bb-excel.core/-main not defined");
}
  /**
   * Casting to the type parameter T is unchecked and erased, so any Throwable, checked or not,
   * escapes without a throws clause; the declared return type lets callers write throw sneaky(e).
   */
  private static <T extends Throwable> RuntimeException sneaky(Throwable throwable) throws T { throw (T) throwable; } 
}
