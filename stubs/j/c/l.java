// Stand-in for retrofit2.http.POST (obfuscated j.c.l): kept at run time so j.J can read it; the value is the relative path.
package j.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface l {
    String value();
}
