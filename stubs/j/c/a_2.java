// Stand-in for retrofit2.http.Body (obfuscated j.c.a_2): kept at run time so j.J can read it; the argument is sent as JSON.
package j.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface a_2 {}
