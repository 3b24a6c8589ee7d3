// Stand-in for retrofit2.http.Query (obfuscated j.c.q): kept at run time so j.J can read it; the value is the query name, null values are left out.
package j.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface q {
    String value();
}
