// Stand-in for retrofit2.http.Path (obfuscated j.c.p): kept at run time so j.J can read it; the value names the {segment} it fills, URL-encoded.
package j.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface p {
    String value();
}
