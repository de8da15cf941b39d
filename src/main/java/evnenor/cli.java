/*
 * Gives Java a class whose main and Object methods forward to functions in the bb-excel.cli
 * Clojure namespace. Class initialization first interns the five vars and then loads the namespace
 * code, which may bind them. Each method reads its var at call time and falls back to Object's
 * behavior when the var is unbound, except main, which throws instead.
 */
package evnenor;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
  Delegates to the -main, -equals, -toString, -hashCode and -clone vars of
  the bb-excel.cli namespace when they are bound.
*/
public class cli {

private static final Var mainVar = Var.internPrivate("bb-excel.cli", "-main");
private static final Var equalsVar = Var.internPrivate("bb-excel.cli", "-equals");
private static final Var toStringVar = Var.internPrivate("bb-excel.cli", "-toString");
private static final Var hashCodeVar = Var.internPrivate("bb-excel.cli", "-hashCode");
private static final Var cloneVar = Var.internPrivate("bb-excel.cli", "-clone");

static { 

// Runs after the var fields above, because static initializers execute in textual order; checked
// exceptions from loading are rethrown unchecked through sneaky.
try { Util.loadWithClass("/evnenor/cli", cli.class); } catch (Exception e) { throw sneaky(e); }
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
  throw new UnsupportedOperationException("bb-excel.cli/-main not defined");
}
  private static <T extends Throwable> RuntimeException sneaky(Throwable throwable) throws T { throw (T) throwable; } 
}
